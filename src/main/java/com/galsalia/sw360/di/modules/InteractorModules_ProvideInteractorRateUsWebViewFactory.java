/*
 * Returns a RateUsWebViewContract.InteractorInput from
 * InteractorModules.provideInteractorRateUsWebView, which takes no dependencies. The factory
 * therefore holds only the module, and get() simply delegates to the static helper.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsWebViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModules_ProvideInteractorRateUsWebViewFactory implements Factory<RateUsWebViewContract.InteractorInput> {
  private final InteractorModules module;

  public InteractorModules_ProvideInteractorRateUsWebViewFactory(InteractorModules module) {
    this.module = module;
  }

  @Override
  public RateUsWebViewContract.InteractorInput get() {
    // No provider is consulted; each call goes straight to the module method.
    return provideInteractorRateUsWebView(module);
  }

  public static InteractorModules_ProvideInteractorRateUsWebViewFactory create(
      InteractorModules module) {
    return new InteractorModules_ProvideInteractorRateUsWebViewFactory(module);
  }

  public static RateUsWebViewContract.InteractorInput provideInteractorRateUsWebView(
      InteractorModules instance) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNull(
        instance.provideInteractorRateUsWebView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
