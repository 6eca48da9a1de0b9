/*
 * Supplies RateUsSedesInteractor objects through Dagger's Factory interface: get resolves the held
 * provider, and newInstance passes the result to the constructor.
 */
package com.galsalia.sw360.interactor.rate_us;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsSedesInteractor_Factory implements Factory<RateUsSedesInteractor> {
  private final Provider<RateUsRepositoryContract.Input> repoCityProvider;

  public RateUsSedesInteractor_Factory(Provider<RateUsRepositoryContract.Input> repoCityProvider) {
    this.repoCityProvider = repoCityProvider;
  }

  @Override
  public RateUsSedesInteractor get() {
    // The provider is read on every call, and a new interactor is built each time, as in the other
    // rate-us factories.
    return newInstance(repoCityProvider.get());
  }

  public static RateUsSedesInteractor_Factory create(
      Provider<RateUsRepositoryContract.Input> repoCityProvider) {
    return new RateUsSedesInteractor_Factory(repoCityProvider);
  }

  public static RateUsSedesInteractor newInstance(RateUsRepositoryContract.Input repoCity) {
    return new RateUsSedesInteractor(repoCity);
  }
}
