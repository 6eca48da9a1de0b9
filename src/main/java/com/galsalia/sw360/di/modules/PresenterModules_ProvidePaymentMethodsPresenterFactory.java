/*
 * Supplies a PaymentMethodsPresenter to Dagger by forwarding to
 * PresenterModules.providePaymentMethodsPresenter. Having no dependencies, it stores only the
 * module. The static method is the same call made on a module the caller supplies.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvidePaymentMethodsPresenterFactory
    implements Factory<PaymentMethodsPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvidePaymentMethodsPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public PaymentMethodsPresenter get() {
    // A null return from the module becomes a NullPointerException with this message, so get never
    // yields null.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsPresenterFactory create(
      PresenterModules module) {
    return new PresenterModules_ProvidePaymentMethodsPresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsPresenter()}. */
  public static PaymentMethodsPresenter providePaymentMethodsPresenter(
      PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
