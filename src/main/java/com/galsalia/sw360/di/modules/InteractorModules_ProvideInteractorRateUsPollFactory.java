/*
 * Builds a RateUsPollContract.InteractorInput on demand. get() resolves the repository from its
 * Provider, and the static provideInteractorRateUsPoll forwards module and repository to
 * InteractorModules.provideInteractorRateUsPoll. It throws if that call returns null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsPollContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorRateUsPollFactory implements Factory<RateUsPollContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * The field holds a Provider rather than an instance, so the repository lookup happens inside
   * get(), once per call.
   */
  private final Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider;

  public InteractorModules_ProvideInteractorRateUsPollFactory(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    this.module = module;
    this.rateUsRepositoryProvider = rateUsRepositoryProvider;
  }

  @Override
  public RateUsPollContract.InteractorInput get() {
    return provideInteractorRateUsPoll(module, rateUsRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it does the same as calling the constructor with
   * the same two arguments.
   */
  public static InteractorModules_ProvideInteractorRateUsPollFactory create(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorRateUsPollFactory(module, rateUsRepositoryProvider);
  }

  /**
   * Usable without a factory instance when a repository is already at hand; a null module result
   * fails fast with NullPointerException.
   */
  public static RateUsPollContract.InteractorInput provideInteractorRateUsPoll(
      InteractorModules instance,
      RateUsRepositoryContract.Input rateUsRepository) {
    return Preconditions.checkNotNull(
        instance.provideInteractorRateUsPoll(rateUsRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
