/*
 * Supplies a PaymentMethodsUpdatePresenter to Dagger by calling
 * PresenterModules.providePaymentMethodsUpdatePresenter, which takes no arguments, so the stored
 * module is all the factory needs. The static proxy runs the same call against a module passed in.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory
    implements Factory<PaymentMethodsUpdatePresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public PaymentMethodsUpdatePresenter get() {
    // Each get calls the module anew; a null result is converted into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsUpdatePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory create(
      PresenterModules module) {
    return new PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory(module);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsUpdatePresenter()}. */
  public static PaymentMethodsUpdatePresenter providePaymentMethodsUpdatePresenter(
      PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsUpdatePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
