/*
 * Supplies a PaymentMethodsWebViewPresenter to Dagger through
 * PresenterModules.providePaymentMethodsWebViewPresenter, a method with no inputs, so the module
 * is the factory's only state. The static proxy makes the same call on a caller's module.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory
    implements Factory<PaymentMethodsWebViewPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public PaymentMethodsWebViewPresenter get() {
    // Delegates to the module on every call; a null presenter makes this throw a
    // NullPointerException with the message below rather than returning it.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsWebViewPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory create(
      PresenterModules module) {
    return new PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsWebViewPresenter()}. */
  public static PaymentMethodsWebViewPresenter providePaymentMethodsWebViewPresenter(
      PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsWebViewPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
