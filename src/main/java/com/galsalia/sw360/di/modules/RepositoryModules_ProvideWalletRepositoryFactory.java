/*
 * Produces WalletRepositoryContract.Input by passing a WalletNetworkingContract.NetworkingInput
 * into RepositoryModules.provideWalletRepository. That networking input is the same type the
 * wallet networking factory returns. get() resolves the networking dependency first, then hands it
 * to the static method, which null-checks the module's result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideWalletRepositoryFactory implements Factory<WalletRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Source of the networking input. It is queried only when get() runs, never at construction.
   */
  private final Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingContractProvider;

  public RepositoryModules_ProvideWalletRepositoryFactory(RepositoryModules module,
      Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingContractProvider) {
    this.module = module;
    this.walletNetworkingContractProvider = walletNetworkingContractProvider;
  }

  @Override
  public WalletRepositoryContract.Input get() {
    return provideWalletRepository(module, walletNetworkingContractProvider.get());
  }

  public static RepositoryModules_ProvideWalletRepositoryFactory create(RepositoryModules module,
      Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingContractProvider) {
    return new RepositoryModules_ProvideWalletRepositoryFactory(module, walletNetworkingContractProvider);
  }

  public static WalletRepositoryContract.Input provideWalletRepository(RepositoryModules instance,
      WalletNetworkingContract.NetworkingInput walletNetworkingContract) {
    // If the module returns null, this throws NullPointerException with the message, so no null
    // repository escapes.
    return Preconditions.checkNotNull(instance.provideWalletRepository(walletNetworkingContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
