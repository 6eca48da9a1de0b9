/*
 * Supplies UnsuscribeUserRepository objects to Dagger. The factory keeps one Provider of the
 * unsubscribe networking input, stored under the name myInfoNetworkingProvider. get() resolves it
 * and passes the result to newInstance, which runs the repository constructor. create() and
 * newInstance() build the factory or the repository directly.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsuscribeUserRepository_Factory implements Factory<UnsuscribeUserRepository> {
  private final Provider<UnsuscribeUserNetworkingContract.NetworkingInput> myInfoNetworkingProvider;

  public UnsuscribeUserRepository_Factory(
      Provider<UnsuscribeUserNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    // Not checked for null, so a null provider surfaces as a NullPointerException in get().
    this.myInfoNetworkingProvider = myInfoNetworkingProvider;
  }

  @Override
  public UnsuscribeUserRepository get() {
    // Each call builds a new repository.
    return newInstance(myInfoNetworkingProvider.get());
  }

  public static UnsuscribeUserRepository_Factory create(
      Provider<UnsuscribeUserNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    return new UnsuscribeUserRepository_Factory(myInfoNetworkingProvider);
  }

  public static UnsuscribeUserRepository newInstance(
      UnsuscribeUserNetworkingContract.NetworkingInput myInfoNetworking) {
    return new UnsuscribeUserRepository(myInfoNetworking);
  }
}
