/*
 * Creates the rate-us NetworkingInput by giving RepositoryModules.provideRateUsNetworking the
 * Retrofit resolved from its provider, and refuses a null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideRateUsNetworkingFactory implements Factory<RateUsNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  /**
   * Kept as a provider rather than a Retrofit, so Retrofit is resolved only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideRateUsNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RateUsNetworkingContract.NetworkingInput get() {
    // Resolved afresh on every call; the factory stores no produced value.
    return provideRateUsNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideRateUsNetworkingFactory create(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideRateUsNetworkingFactory(module, retrofitProvider);
  }

  public static RateUsNetworkingContract.NetworkingInput provideRateUsNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // A null return from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRateUsNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
