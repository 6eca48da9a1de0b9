/*
 * Supplies the rate-us interactor: each get resolves the rate-us repository from its Provider and
 * hands it, with the module, to the static provideInteractorRateUsMain. That method calls
 * InteractorModules and throws if the result is null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsMainContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorRateUsMainFactory
    implements Factory<RateUsMainContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider;

  /**
   * Stores the module and the Provider as given; neither is used until get.
   */
  public InteractorModules_ProvideInteractorRateUsMainFactory(InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    this.module = module;
    this.rateUsRepositoryProvider = rateUsRepositoryProvider;
  }

  @Override
  public RateUsMainContract.InteractorInput get() {
    // Repeats the lookup and the module call each time, keeping nothing between calls.
    return provideInteractorRateUsMain(module, rateUsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorRateUsMainFactory create(
      InteractorModules module,
      Provider<RateUsRepositoryContract.Input> rateUsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorRateUsMainFactory(module, rateUsRepositoryProvider);
  }

  public static RateUsMainContract.InteractorInput provideInteractorRateUsMain(
      InteractorModules instance, RateUsRepositoryContract.Input rateUsRepository) {
    // The NullPointerException raised here carries this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideInteractorRateUsMain(rateUsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
