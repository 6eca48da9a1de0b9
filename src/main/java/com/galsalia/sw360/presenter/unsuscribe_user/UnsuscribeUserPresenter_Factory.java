/*
 * Supplies UnsuscribeUserPresenter objects to Dagger. The constructor and create() only keep the
 * interactor Provider. Work happens in get(), which asks the provider for an interactor and passes
 * it to newInstance to construct the presenter. newInstance() can also be called directly when an
 * interactor is already in hand.
 */
package com.galsalia.sw360.presenter.unsuscribe_user;

import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsuscribeUserPresenter_Factory implements Factory<UnsuscribeUserPresenter> {
  private final Provider<UnsuscribeUserContract.InteractorInput> interactorProvider;

  public UnsuscribeUserPresenter_Factory(
      Provider<UnsuscribeUserContract.InteractorInput> interactorProvider) {
    // Not checked for null, so a null provider surfaces as a NullPointerException in get().
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UnsuscribeUserPresenter get() {
    // Each call builds a new presenter.
    return newInstance(interactorProvider.get());
  }

  public static UnsuscribeUserPresenter_Factory create(
      Provider<UnsuscribeUserContract.InteractorInput> interactorProvider) {
    return new UnsuscribeUserPresenter_Factory(interactorProvider);
  }

  public static UnsuscribeUserPresenter newInstance(
      UnsuscribeUserContract.InteractorInput interactor) {
    return new UnsuscribeUserPresenter(interactor);
  }
}
