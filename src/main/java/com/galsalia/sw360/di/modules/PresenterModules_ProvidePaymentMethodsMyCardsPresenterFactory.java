/*
 * Supplies a PaymentMethodsMyCardsPresenter to Dagger by calling
 * PresenterModules.providePaymentMethodsMyCardsPresenter, which needs no inputs, so the module is
 * the only field. The static proxy performs the same call for a module passed in.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMyCardsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory
    implements Factory<PaymentMethodsMyCardsPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public PaymentMethodsMyCardsPresenter get() {
    // Each get delegates to the module again; if it returns null, this throws a
    // NullPointerException with the message below instead of returning it.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsMyCardsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory create(
      PresenterModules module) {
    return new PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsMyCardsPresenter()}. */
  public static PaymentMethodsMyCardsPresenter providePaymentMethodsMyCardsPresenter(
      PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsMyCardsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
