/*
 * Produces the my-addresses NetworkingInput from a Retrofit instance through
 * RepositoryModules.provideMyAddressesNetworking, using the module object and the Retrofit
 * provider fixed at construction.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideMyAddressesNetworkingFactory implements Factory<MyAddressesNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideMyAddressesNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyAddressesNetworkingContract.NetworkingInput get() {
    // Each call resolves Retrofit first and then invokes the module; the factory keeps no result
    // between calls, so any reuse depends on the provider and the module themselves.
    return provideMyAddressesNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideMyAddressesNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideMyAddressesNetworkingFactory(module, retrofitProvider);
  }

  public static MyAddressesNetworkingContract.NetworkingInput provideMyAddressesNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMyAddressesNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
