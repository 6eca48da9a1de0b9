/*
 * Injects WalletActivity's presenter: the provider given to create or the constructor is kept, and
 * each injectMembers call fetches from it and assigns the result through the static setter.
 */
package com.galsalia.sw360.view.wallet;

import com.galsalia.sw360.presenter.wallet.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<WalletPresenter> walletPresenterProvider;

  public WalletActivity_MembersInjector(Provider<WalletPresenter> walletPresenterProvider) {
    this.walletPresenterProvider = walletPresenterProvider;
  }

  public static MembersInjector<WalletActivity> create(Provider<WalletPresenter> walletPresenterProvider) {
    return new WalletActivity_MembersInjector(walletPresenterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    injectWalletPresenter(instance, walletPresenterProvider.get());
  }

  /**
   * Assigns without any check, so a null presenter coming from the provider is stored as null.
   */
  public static void injectWalletPresenter(WalletActivity instance, WalletPresenter walletPresenter) {
    instance.walletPresenter = walletPresenter;
  }
}
