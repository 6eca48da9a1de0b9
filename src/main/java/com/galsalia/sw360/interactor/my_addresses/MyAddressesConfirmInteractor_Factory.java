/*
 * Builds MyAddressesConfirmInteractor objects for Dagger from a single provider of the
 * my-addresses repository input.
 */
package com.galsalia.sw360.interactor.my_addresses;

import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesConfirmInteractor_Factory implements Factory<MyAddressesConfirmInteractor> {
  private final Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider;

  public MyAddressesConfirmInteractor_Factory(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    this.repoMyAddressProvider = repoMyAddressProvider;
  }

  /**
   * Asks the provider again on every call and constructs a new interactor, so this factory caches
   * nothing.
   */
  @Override
  public MyAddressesConfirmInteractor get() {
    return newInstance(repoMyAddressProvider.get());
  }

  public static MyAddressesConfirmInteractor_Factory create(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider) {
    return new MyAddressesConfirmInteractor_Factory(repoMyAddressProvider);
  }

  /**
   * Builds the interactor from an input already in hand, bypassing the provider. By contrast,
   * create only wraps a provider and calls nothing.
   */
  public static MyAddressesConfirmInteractor newInstance(
      MyAddressesRepositoryContract.Input repoMyAddressInput) {
    return new MyAddressesConfirmInteractor(repoMyAddressInput);
  }
}
