/*
 * Supplies a RateUsNpsContract.InteractorInput through Dagger's Factory interface. get() pulls a
 * repository from the held Provider and passes it, with the held InteractorModules, to the static
 * provideInteractorRateUsNps. That method calls the module's method and rejects a null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsNpsContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory keeps no cache, so each get() call asks the module again; whether that yields a
 * fresh interactor depends on InteractorModules.
 */
public final class InteractorModules_ProvideInteractorRateUsNpsFactory implements Factory<RateUsNpsContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * The Provider is queried on each get(), not at construction, so the repository is only resolved
   * when an interactor is requested.
   */
  private final Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider;

  public InteractorModules_ProvideInteractorRateUsNpsFactory(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    this.module = module;
    this.rateUsRepositoryProvider = rateUsRepositoryProvider;
  }

  @Override
  public RateUsNpsContract.InteractorInput get() {
    return provideInteractorRateUsNps(module, rateUsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorRateUsNpsFactory create(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorRateUsNpsFactory(module, rateUsRepositoryProvider);
  }

  public static RateUsNpsContract.InteractorInput provideInteractorRateUsNps(
      InteractorModules instance,
      RateUsRepositoryContract.Input rateUsRepository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNull(
        instance.provideInteractorRateUsNps(rateUsRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
