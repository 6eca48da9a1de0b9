/*
 * Turns a my-addresses NetworkingInput into the matching repository Input by calling
 * RepositoryModules.provideMyAddressesRepository. The static create method builds a factory for
 * wiring, while the public static provide method lets a caller pass an already built networking
 * object directly and skip the provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideMyAddressesRepositoryFactory implements Factory<MyAddressesRepositoryContract.Input> {
  private final RepositoryModules module;

  private final Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider;

  public RepositoryModules_ProvideMyAddressesRepositoryFactory(RepositoryModules module,
      Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider) {
    this.module = module;
    this.myAddressesNetworkingProvider = myAddressesNetworkingProvider;
  }

  @Override
  public MyAddressesRepositoryContract.Input get() {
    // The networking object is fetched from its provider on every call, before the module method
    // runs.
    return provideMyAddressesRepository(module, myAddressesNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideMyAddressesRepositoryFactory create(
      RepositoryModules module,
      Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider) {
    return new RepositoryModules_ProvideMyAddressesRepositoryFactory(module, myAddressesNetworkingProvider);
  }

  public static MyAddressesRepositoryContract.Input provideMyAddressesRepository(
      RepositoryModules instance, MyAddressesNetworkingContract.NetworkingInput myAddressesNetworking) {
    // Rejects a null repository with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideMyAddressesRepository(myAddressesNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
