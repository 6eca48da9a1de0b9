/*
 * Supplies RateUsRepository objects to Dagger. get() resolves the stored networking Provider and
 * passes the result to newInstance, which runs the repository constructor. create() wraps a
 * provider in a new factory, and newInstance() builds a repository without any provider.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsRepository_Factory implements Factory<RateUsRepository> {
  private final Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider;

  public RateUsRepository_Factory(
      Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider) {
    this.rateUsNetworkingProvider = rateUsNetworkingProvider;
  }

  @Override
  public RateUsRepository get() {
    // Each call builds a new repository.
    return newInstance(rateUsNetworkingProvider.get());
  }

  public static RateUsRepository_Factory create(
      Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider) {
    return new RateUsRepository_Factory(rateUsNetworkingProvider);
  }

  public static RateUsRepository newInstance(
      RateUsNetworkingContract.NetworkingInput rateUsNetworking) {
    return new RateUsRepository(rateUsNetworking);
  }
}
