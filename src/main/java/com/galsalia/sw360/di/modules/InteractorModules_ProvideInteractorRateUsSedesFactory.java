/*
 * Yields a RateUsSedesContract.InteractorInput whenever get() is called. get() fetches a rate-us
 * repository from the Provider and passes it to the module's provideInteractorRateUsSedes through
 * the static helper of the same name, which refuses a null return.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsSedesContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The Nps and Poll factories in this package take the same repository type, so all three
 * interactors can be built from one repository provider.
 */
public final class InteractorModules_ProvideInteractorRateUsSedesFactory implements Factory<RateUsSedesContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider;

  public InteractorModules_ProvideInteractorRateUsSedesFactory(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    this.module = module;
    this.rateUsRepositoryProvider = rateUsRepositoryProvider;
  }

  @Override
  public RateUsSedesContract.InteractorInput get() {
    // The provider is invoked before the module method, so a failure in resolving the repository
    // surfaces here before any interactor code runs.
    return provideInteractorRateUsSedes(module, rateUsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorRateUsSedesFactory create(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorRateUsSedesFactory(module, rateUsRepositoryProvider);
  }

  public static RateUsSedesContract.InteractorInput provideInteractorRateUsSedes(
      InteractorModules instance,
      RateUsRepositoryContract.Input rateUsRepository) {
    // A null from the module raises NullPointerException with the message below instead of
    // returning null to the caller.
    return Preconditions.checkNotNull(
        instance.provideInteractorRateUsSedes(rateUsRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
