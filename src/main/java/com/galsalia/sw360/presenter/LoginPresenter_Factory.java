/*
 * Supplies LoginPresenter instances to Dagger: a provider of the login interactor is stored at
 * construction, and each get call pulls an interactor from it and hands it to newInstance.
 */
package com.galsalia.sw360.presenter;

import com.galsalia.sw360.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.InteractorInput> interactorProvider;

  public LoginPresenter_Factory(Provider<LoginContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPresenter get() {
    // The provider is only consulted here, so no interactor is requested until a presenter is.
    return newInstance(interactorProvider.get());
  }

  public static LoginPresenter_Factory create(
          Provider<LoginContract.InteractorInput> interactorProvider) {
    return new LoginPresenter_Factory(interactorProvider);
  }

  public static LoginPresenter newInstance(LoginContract.InteractorInput interactor) {
    return new LoginPresenter(interactor);
  }
}
