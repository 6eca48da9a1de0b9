/*
 * Builds HomeMainInteractor objects for Dagger from four repository inputs: classification type,
 * my addresses, wallet and token push. The constructor and create both store one
 * javax.inject.Provider per input. Each get call asks all four providers and hands their results
 * to newInstance, which calls the HomeMainInteractor constructor. The factory keeps no built
 * interactor, so every get makes a new one; whether the repositories inside are shared depends on
 * how the providers are bound.
 */
package com.galsalia.sw360.interactor.home;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainInteractor_Factory implements Factory<HomeMainInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  private final Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider;

  private final Provider<WalletRepositoryContract.Input> repoWalletProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  public HomeMainInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider,
      Provider<WalletRepositoryContract.Input> repoWalletProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.repoMyAddressProvider = repoMyAddressProvider;
    this.repoWalletProvider = repoWalletProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the order classification
   * type, addresses, wallet, token push. A provider that throws stops the build before the later
   * providers run and before any interactor exists.
   */
  @Override
  public HomeMainInteractor get() {
    return newInstance(repoClassificationTypeProvider.get(), repoMyAddressProvider.get(), repoWalletProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it only wraps the four providers
   * and calls none of them.
   */
  public static HomeMainInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider,
      Provider<WalletRepositoryContract.Input> repoWalletProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new HomeMainInteractor_Factory(repoClassificationTypeProvider, repoMyAddressProvider, repoWalletProvider, tokenPushRepositoryContractProvider);
  }

  /**
   * Lets code that already holds the four inputs build the interactor without any providers. The
   * arguments pass through unchecked, in the order the interactor constructor takes them.
   */
  public static HomeMainInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationTypeInput,
      MyAddressesRepositoryContract.Input repoMyAddressInput,
      WalletRepositoryContract.Input repoWalletInput,
      TokenPushRepositoryContract.Input tokenPushRepositoryContractInput) {
    return new HomeMainInteractor(repoClassificationTypeInput, repoMyAddressInput, repoWalletInput, tokenPushRepositoryContractInput);
  }
}
