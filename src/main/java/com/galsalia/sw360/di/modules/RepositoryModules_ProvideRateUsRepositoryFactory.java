/*
 * Builds the rate-us repository Input by passing a rate-us NetworkingInput to
 * RepositoryModules.provideRateUsRepository. The module instance is supplied from outside, and
 * this class never creates or replaces it.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideRateUsRepositoryFactory implements Factory<RateUsRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Its get() is invoked inside this factory's get(), so any exception there propagates out before
   * the module is called.
   */
  private final Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider;

  public RepositoryModules_ProvideRateUsRepositoryFactory(RepositoryModules module,
      Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider) {
    this.module = module;
    this.rateUsNetworkingProvider = rateUsNetworkingProvider;
  }

  @Override
  public RateUsRepositoryContract.Input get() {
    return provideRateUsRepository(module, rateUsNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideRateUsRepositoryFactory create(
      RepositoryModules module,
      Provider<RateUsNetworkingContract.NetworkingInput> rateUsNetworkingProvider) {
    return new RepositoryModules_ProvideRateUsRepositoryFactory(module, rateUsNetworkingProvider);
  }

  public static RateUsRepositoryContract.Input provideRateUsRepository(
      RepositoryModules instance, RateUsNetworkingContract.NetworkingInput rateUsNetworking) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRateUsRepository(rateUsNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
