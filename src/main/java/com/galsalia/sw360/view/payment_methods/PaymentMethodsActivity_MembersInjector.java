/*
 * Assigns a PaymentMethodsActivity its presenter: create or the constructor keeps a Provider, and
 * injectMembers takes one presenter from it and writes it through the static setter.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsActivity_MembersInjector implements MembersInjector<PaymentMethodsActivity> {
  /**
   * Stored without a null check, so a null provider fails only later, when injectMembers calls
   * get().
   */
  private final Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider;

  public PaymentMethodsActivity_MembersInjector(Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider) {
    this.paymentMethodsPresenterProvider = paymentMethodsPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsActivity> create(Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider) {
    return new PaymentMethodsActivity_MembersInjector(paymentMethodsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsActivity instance) {
    injectPaymentMethodsPresenter(instance, paymentMethodsPresenterProvider.get());
  }

  /**
   * Can be called directly with a presenter already in hand, which skips the provider entirely.
   */
  public static void injectPaymentMethodsPresenter(PaymentMethodsActivity instance, PaymentMethodsPresenter paymentMethodsPresenter) {
    instance.paymentMethodsPresenter = paymentMethodsPresenter;
  }
}
