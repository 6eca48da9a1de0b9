/*
 * Builds MyAddressesMainInteractor objects for Dagger from one provider of the my-addresses
 * repository input.
 */
package com.galsalia.sw360.interactor.my_addresses;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesMainInteractor_Factory implements Factory<MyAddressesMainInteractor> {
  private final Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider;

  public MyAddressesMainInteractor_Factory(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    this.repoMyAddressProvider = repoMyAddressProvider;
  }

  /**
   * Each call resolves the provider first and then constructs a fresh interactor. If the provider
   * throws, no interactor is made.
   */
  @Override
  public MyAddressesMainInteractor get() {
    return newInstance(repoMyAddressProvider.get());
  }

  public static MyAddressesMainInteractor_Factory create(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    return new MyAddressesMainInteractor_Factory(repoMyAddressProvider);
  }

  /**
   * Direct path that skips the provider. The given input reaches the interactor constructor
   * unchecked, while create merely stores a provider for later get calls.
   */
  public static MyAddressesMainInteractor newInstance(
      MyAddressesRepositoryContract.Input repoMyAddressInput) {
    return new MyAddressesMainInteractor(repoMyAddressInput);
  }
}
