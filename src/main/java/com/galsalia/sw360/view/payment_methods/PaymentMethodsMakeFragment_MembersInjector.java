/*
 * Gives a PaymentMethodsMakeFragment its PaymentMethodsMakePresenter, taken from the stored
 * Provider in injectMembers and assigned by the static setter.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMakePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsMakeFragment_MembersInjector implements MembersInjector<PaymentMethodsMakeFragment> {
  /**
   * Typed to the make presenter, so the field that injectPaymentMethodsPresenter writes on the
   * fragment must be of that type or a supertype of it.
   */
  private final Provider<PaymentMethodsMakePresenter> paymentMethodsPresenterProvider;

  public PaymentMethodsMakeFragment_MembersInjector(Provider<PaymentMethodsMakePresenter> paymentMethodsPresenterProvider) {
    this.paymentMethodsPresenterProvider = paymentMethodsPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsMakeFragment> create(Provider<PaymentMethodsMakePresenter> paymentMethodsPresenterProvider) {
    return new PaymentMethodsMakeFragment_MembersInjector(paymentMethodsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsMakeFragment instance) {
    injectPaymentMethodsPresenter(instance, paymentMethodsPresenterProvider.get());
  }

  /**
   * Throws NullPointerException when instance is null, while a null presenter is written as is.
   */
  public static void injectPaymentMethodsPresenter(PaymentMethodsMakeFragment instance, PaymentMethodsMakePresenter paymentMethodsPresenter) {
    instance.paymentMethodsPresenter = paymentMethodsPresenter;
  }
}
