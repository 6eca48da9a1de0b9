/*
 * Supplies MyAddressesRepository objects to Dagger. get() takes a networking object from the
 * stored Provider at call time and passes it to newInstance, which runs the repository
 * constructor. create() builds the factory from a provider, and newInstance() skips the provider
 * entirely.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesRepository_Factory implements Factory<MyAddressesRepository> {
  private final Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider;

  public MyAddressesRepository_Factory(
      Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider) {
    // Not checked for null, so a null provider surfaces as a NullPointerException in get().
    this.myAddressesNetworkingProvider = myAddressesNetworkingProvider;
  }

  @Override
  public MyAddressesRepository get() {
    // Each call builds a new repository.
    return newInstance(myAddressesNetworkingProvider.get());
  }

  public static MyAddressesRepository_Factory create(
      Provider<MyAddressesNetworkingContract.NetworkingInput> myAddressesNetworkingProvider) {
    return new MyAddressesRepository_Factory(myAddressesNetworkingProvider);
  }

  public static MyAddressesRepository newInstance(
      MyAddressesNetworkingContract.NetworkingInput myAddressesNetworking) {
    return new MyAddressesRepository(myAddressesNetworking);
  }
}
