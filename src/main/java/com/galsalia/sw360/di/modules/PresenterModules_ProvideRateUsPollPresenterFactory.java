/*
 * Supplies the RateUsPoll presenter, typed as RateUsPollContract.InteractorOutput, to Dagger
 * through PresenterModules. Construction stores the module and an InteractorInput provider. get
 * fetches an interactor and passes it to provideRateUsPollPresenter. The static proxy does the
 * same with an interactor the caller already holds.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsPollContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideRateUsPollPresenterFactory
    implements Factory<RateUsPollContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Queried once per get call, so the interactor is obtained only when a presenter is requested.
   */
  private final Provider<RateUsPollContract.InteractorInput> rateUsPollInteractorProvider;

  public PresenterModules_ProvideRateUsPollPresenterFactory(
      PresenterModules module,
      Provider<RateUsPollContract.InteractorInput> rateUsPollInteractorProvider) {
    this.module = module;
    this.rateUsPollInteractorProvider = rateUsPollInteractorProvider;
  }

  @Override
  public RateUsPollContract.InteractorOutput get() {
    // Throws a NullPointerException with the message below if the module returns null, so get
    // never hands back null.
    return Preconditions.checkNotNull(
        module.provideRateUsPollPresenter(rateUsPollInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideRateUsPollPresenterFactory create(
      PresenterModules module,
      Provider<RateUsPollContract.InteractorInput> rateUsPollInteractorProvider) {
    return new PresenterModules_ProvideRateUsPollPresenterFactory(module, rateUsPollInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideRateUsPollPresenter(RateUsPollContract.InteractorInput)}. */
  public static RateUsPollContract.InteractorOutput provideRateUsPollPresenter(
      PresenterModules instance, RateUsPollContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.provideRateUsPollPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
