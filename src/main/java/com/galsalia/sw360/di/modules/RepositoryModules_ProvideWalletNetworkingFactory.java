/*
 * Builds WalletNetworkingContract.NetworkingInput from a Retrofit instance. get() fetches Retrofit
 * from its provider and passes it, with the stored module, to the static provideWalletNetworking.
 * That method delegates to RepositoryModules.provideWalletNetworking and refuses a null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideWalletNetworkingFactory implements Factory<WalletNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideWalletNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletNetworkingContract.NetworkingInput get() {
    // Retrofit is fetched from the provider per call, not held in a field, so sharing is left to
    // the provider's scope.
    return provideWalletNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideWalletNetworkingFactory create(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideWalletNetworkingFactory(module, retrofitProvider);
  }

  public static WalletNetworkingContract.NetworkingInput provideWalletNetworking(RepositoryModules instance,
      Retrofit retrofit) {
    // A null from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(instance.provideWalletNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
