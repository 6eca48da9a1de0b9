/*
 * Returns an AboutUsPresenter from PresenterModules.provideAboutUsPresenter. With no dependencies
 * to resolve, get() just passes the held module to the static helper, which null-checks the
 * result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.about_us.AboutUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAboutUsPresenterFactory implements Factory<AboutUsPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideAboutUsPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public AboutUsPresenter get() {
    // Delegates to the static method so the factory path and direct static calls share the same
    // null check.
    return provideAboutUsPresenter(module);
  }

  public static PresenterModules_ProvideAboutUsPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideAboutUsPresenterFactory(module);
  }

  public static AboutUsPresenter provideAboutUsPresenter(PresenterModules instance) {
    // A null presenter from the module raises NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideAboutUsPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
