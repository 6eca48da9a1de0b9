/*
 * Supplies the RateUsNps presenter, typed as RateUsNpsContract.InteractorOutput, to Dagger via
 * PresenterModules. The factory holds the module and an InteractorInput provider. get draws an
 * interactor from the provider and hands it to provideRateUsNpsPresenter, while the static proxy
 * receives the interactor as an argument.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsNpsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideRateUsNpsPresenterFactory
    implements Factory<RateUsNpsContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Not touched at construction; get asks it for an interactor each time a presenter is built.
   */
  private final Provider<RateUsNpsContract.InteractorInput> rateUsNpsInteractorProvider;

  public PresenterModules_ProvideRateUsNpsPresenterFactory(
      PresenterModules module,
      Provider<RateUsNpsContract.InteractorInput> rateUsNpsInteractorProvider) {
    this.module = module;
    this.rateUsNpsInteractorProvider = rateUsNpsInteractorProvider;
  }

  @Override
  public RateUsNpsContract.InteractorOutput get() {
    // A null presenter from the module is rejected with a NullPointerException and this message,
    // so callers never see null.
    return Preconditions.checkNotNull(
        module.provideRateUsNpsPresenter(rateUsNpsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideRateUsNpsPresenterFactory create(
      PresenterModules module,
      Provider<RateUsNpsContract.InteractorInput> rateUsNpsInteractorProvider) {
    return new PresenterModules_ProvideRateUsNpsPresenterFactory(module, rateUsNpsInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideRateUsNpsPresenter(RateUsNpsContract.InteractorInput)}. */
  public static RateUsNpsContract.InteractorOutput provideRateUsNpsPresenter(
      PresenterModules instance, RateUsNpsContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.provideRateUsNpsPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
