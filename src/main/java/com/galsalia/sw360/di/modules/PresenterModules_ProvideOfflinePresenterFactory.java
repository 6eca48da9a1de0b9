/*
 * Supplies an OfflinePresenter to Dagger by delegating to
 * PresenterModules.provideOfflinePresenter. With no dependencies, the stored module is the
 * factory's only state. The static proxy runs the same call on a module the caller passes.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.offline.OfflinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideOfflinePresenterFactory
    implements Factory<OfflinePresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideOfflinePresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public OfflinePresenter get() {
    // Each call goes back to the module; a null result is turned into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideOfflinePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideOfflinePresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideOfflinePresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#provideOfflinePresenter()}. */
  public static OfflinePresenter provideOfflinePresenter(PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.provideOfflinePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
