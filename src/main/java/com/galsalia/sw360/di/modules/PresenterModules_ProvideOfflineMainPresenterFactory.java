/*
 * Supplies an OfflineMainPresenter to Dagger by calling
 * PresenterModules.provideOfflineMainPresenter, which takes no arguments, so the factory holds
 * only the module. get and the static proxy differ only in where the module instance comes from.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.offline.OfflineMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideOfflineMainPresenterFactory
    implements Factory<OfflineMainPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideOfflineMainPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public OfflineMainPresenter get() {
    // If the module returns null, this throws a NullPointerException with the message below rather
    // than passing null on.
    return Preconditions.checkNotNull(
        module.provideOfflineMainPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideOfflineMainPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideOfflineMainPresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#provideOfflineMainPresenter()}. */
  public static OfflineMainPresenter provideOfflineMainPresenter(PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.provideOfflineMainPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
