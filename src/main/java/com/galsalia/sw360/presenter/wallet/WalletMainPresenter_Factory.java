/*
 * Supplies WalletMainPresenter objects to Dagger. The factory holds a Provider for the interactor.
 * get() resolves the provider at call time and passes the result to newInstance, which runs the
 * presenter constructor. create() wraps a provider in a new factory.
 */
package com.galsalia.sw360.presenter.wallet;

import com.galsalia.sw360.contract.wallet.WalletMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletMainPresenter_Factory implements Factory<WalletMainPresenter> {
  private final Provider<WalletMainContract.InteractorInput> interactorProvider;

  public WalletMainPresenter_Factory(
      Provider<WalletMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WalletMainPresenter get() {
    // Each call builds a new presenter.
    return newInstance(interactorProvider.get());
  }

  public static WalletMainPresenter_Factory create(
      Provider<WalletMainContract.InteractorInput> interactorProvider) {
    return new WalletMainPresenter_Factory(interactorProvider);
  }

  public static WalletMainPresenter newInstance(WalletMainContract.InteractorInput interactor) {
    return new WalletMainPresenter(interactor);
  }
}
