/*
 * Supplies MyInfoRepository objects to Dagger. The factory stores one networking Provider. get()
 * resolves it and hands the result to newInstance, which runs the repository constructor. create()
 * and newInstance() give static access to the factory and to the repository.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInfoRepository_Factory implements Factory<MyInfoRepository> {
  private final Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider;

  public MyInfoRepository_Factory(
      Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    this.myInfoNetworkingProvider = myInfoNetworkingProvider;
  }

  @Override
  public MyInfoRepository get() {
    // The provider is asked only here, so each call builds a new repository.
    return newInstance(myInfoNetworkingProvider.get());
  }

  public static MyInfoRepository_Factory create(
      Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    return new MyInfoRepository_Factory(myInfoNetworkingProvider);
  }

  public static MyInfoRepository newInstance(
      MyInfoNetworkingContract.NetworkingInput myInfoNetworking) {
    return new MyInfoRepository(myInfoNetworking);
  }
}
