/*
 * Supplies MyInfoPresenter objects to Dagger. get() pulls an interactor from the stored Provider
 * and constructs the presenter through newInstance. create() and newInstance() are static
 * shortcuts that build the factory or the presenter directly.
 */
package com.galsalia.sw360.presenter.user;

import com.galsalia.sw360.contract.user.MyInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInfoPresenter_Factory implements Factory<MyInfoPresenter> {
  private final Provider<MyInfoContract.InteractorInput> interactorProvider;

  public MyInfoPresenter_Factory(Provider<MyInfoContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyInfoPresenter get() {
    // The provider is asked only here, so each call builds a new presenter.
    return newInstance(interactorProvider.get());
  }

  public static MyInfoPresenter_Factory create(
      Provider<MyInfoContract.InteractorInput> interactorProvider) {
    return new MyInfoPresenter_Factory(interactorProvider);
  }

  public static MyInfoPresenter newInstance(MyInfoContract.InteractorInput interactor) {
    return new MyInfoPresenter(interactor);
  }
}
