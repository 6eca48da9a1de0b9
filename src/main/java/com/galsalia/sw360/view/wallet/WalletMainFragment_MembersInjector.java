/*
 * Supplies WalletMainFragment with its presenter through the MembersInjector contract: the
 * provider is stored, fetched from on each injectMembers call, and the result assigned through the
 * static method.
 */
package com.galsalia.sw360.view.wallet;

import com.galsalia.sw360.presenter.wallet.WalletMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletMainFragment_MembersInjector implements MembersInjector<WalletMainFragment> {
  private final Provider<WalletMainPresenter> walletMainPresenterProvider;

  public WalletMainFragment_MembersInjector(Provider<WalletMainPresenter> walletMainPresenterProvider) {
    this.walletMainPresenterProvider = walletMainPresenterProvider;
  }

  public static MembersInjector<WalletMainFragment> create(Provider<WalletMainPresenter> walletMainPresenterProvider) {
    return new WalletMainFragment_MembersInjector(walletMainPresenterProvider);
  }

  @Override
  public void injectMembers(WalletMainFragment instance) {
    // Injection must run before the fragment uses its presenter, since this class sets the field
    // nowhere else.
    injectWalletMainPresenter(instance, walletMainPresenterProvider.get());
  }

  /**
   * Direct field write, so renaming walletMainPresenter in the fragment or hiding it from this
   * package breaks this method.
   */
  public static void injectWalletMainPresenter(WalletMainFragment instance, WalletMainPresenter walletMainPresenter) {
    instance.walletMainPresenter = walletMainPresenter;
  }
}
