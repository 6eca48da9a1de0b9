/*
 * Supplies the RateUsMain presenter, typed as RateUsMainContract.InteractorOutput, to Dagger by
 * delegating to PresenterModules. get obtains a RateUsMainContract.InteractorInput from the stored
 * provider and passes it to provideRateUsMainPresenter. The static proxy takes that interactor
 * directly instead.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideRateUsMainPresenterFactory
    implements Factory<RateUsMainContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Resolved inside each get call, so the interactor is requested only when a presenter is.
   */
  private final Provider<RateUsMainContract.InteractorInput> rateUsMainInteractorProvider;

  public PresenterModules_ProvideRateUsMainPresenterFactory(
      PresenterModules module,
      Provider<RateUsMainContract.InteractorInput> rateUsMainInteractorProvider) {
    this.module = module;
    this.rateUsMainInteractorProvider = rateUsMainInteractorProvider;
  }

  @Override
  public RateUsMainContract.InteractorOutput get() {
    // If the module returns null, this throws a NullPointerException carrying the message below,
    // so get never returns null.
    return Preconditions.checkNotNull(
        module.provideRateUsMainPresenter(rateUsMainInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideRateUsMainPresenterFactory create(
      PresenterModules module,
      Provider<RateUsMainContract.InteractorInput> rateUsMainInteractorProvider) {
    return new PresenterModules_ProvideRateUsMainPresenterFactory(module, rateUsMainInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideRateUsMainPresenter(RateUsMainContract.InteractorInput)}. */
  public static RateUsMainContract.InteractorOutput provideRateUsMainPresenter(
      PresenterModules instance, RateUsMainContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.provideRateUsMainPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
