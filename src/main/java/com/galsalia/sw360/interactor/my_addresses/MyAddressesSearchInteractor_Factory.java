/*
 * Builds MyAddressesSearchInteractor objects for Dagger from one provider of the my-addresses
 * repository input.
 */
package com.galsalia.sw360.interactor.my_addresses;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesSearchInteractor_Factory implements Factory<MyAddressesSearchInteractor> {
  private final Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider;

  public MyAddressesSearchInteractor_Factory(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    this.repoMyAddressProvider = repoMyAddressProvider;
  }

  /**
   * A new interactor comes back on every call, because the provider is asked each time and the
   * factory keeps no instance of its own.
   */
  @Override
  public MyAddressesSearchInteractor get() {
    return newInstance(repoMyAddressProvider.get());
  }

  public static MyAddressesSearchInteractor_Factory create(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    return new MyAddressesSearchInteractor_Factory(repoMyAddressProvider);
  }

  /**
   * Constructs the interactor straight from a resolved input, with no provider involved and no
   * null check made here.
   */
  public static MyAddressesSearchInteractor newInstance(
      MyAddressesRepositoryContract.Input repoMyAddressInput) {
    return new MyAddressesSearchInteractor(repoMyAddressInput);
  }
}
