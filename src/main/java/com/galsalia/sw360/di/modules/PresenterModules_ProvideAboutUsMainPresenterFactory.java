/*
 * Supplies an AboutUsMainPresenter from PresenterModules.provideAboutUsMainPresenter, which needs
 * no dependencies. The factory therefore holds only the module, and get() delegates to a static
 * helper that rejects a null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.about_us.AboutUsMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAboutUsMainPresenterFactory implements Factory<AboutUsMainPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideAboutUsMainPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public AboutUsMainPresenter get() {
    // No provider is involved; each call reaches the module method directly.
    return provideAboutUsMainPresenter(module);
  }

  public static PresenterModules_ProvideAboutUsMainPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideAboutUsMainPresenterFactory(module);
  }

  public static AboutUsMainPresenter provideAboutUsMainPresenter(PresenterModules instance) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideAboutUsMainPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
