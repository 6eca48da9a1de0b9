/*
 * Supplies WalletRepository objects to Dagger. get() asks the stored networking Provider for an
 * object at call time and hands it to newInstance, which runs the repository constructor. create()
 * wraps a provider in a new factory, and newInstance() builds a repository without any provider.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingProvider;

  public WalletRepository_Factory(
      Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingProvider) {
    // Stored without a null check, so a null provider fails only in get().
    this.walletNetworkingProvider = walletNetworkingProvider;
  }

  @Override
  public WalletRepository get() {
    // Each call builds a new repository.
    return newInstance(walletNetworkingProvider.get());
  }

  public static WalletRepository_Factory create(
      Provider<WalletNetworkingContract.NetworkingInput> walletNetworkingProvider) {
    return new WalletRepository_Factory(walletNetworkingProvider);
  }

  public static WalletRepository newInstance(
      WalletNetworkingContract.NetworkingInput walletNetworking) {
    return new WalletRepository(walletNetworking);
  }
}
