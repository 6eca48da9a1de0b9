/*
 * Supplies a RateUsPresenter to Dagger by delegating to PresenterModules.provideRateUsPresenter,
 * which takes no arguments, so only the module is stored. The static proxy makes the same call on
 * a module the caller passes.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.rate_us.RateUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideRateUsPresenterFactory
    implements Factory<RateUsPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideRateUsPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public RateUsPresenter get() {
    // Calls the module anew on each get; a null result throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideRateUsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideRateUsPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideRateUsPresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#provideRateUsPresenter()}. */
  public static RateUsPresenter provideRateUsPresenter(PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.provideRateUsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
