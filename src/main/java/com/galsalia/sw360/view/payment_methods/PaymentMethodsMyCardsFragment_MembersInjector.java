/*
 * Injects a PaymentMethodsMyCardsFragment: the Provider given to create or the constructor is kept
 * in a final field, and injectMembers asks it for one presenter and passes that to the static
 * setter, which sets the fragment's field.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMyCardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsMyCardsFragment_MembersInjector implements MembersInjector<PaymentMethodsMyCardsFragment> {
  private final Provider<PaymentMethodsMyCardsPresenter> paymentMethodsMyCardsPresenterProvider;

  public PaymentMethodsMyCardsFragment_MembersInjector(Provider<PaymentMethodsMyCardsPresenter> paymentMethodsMyCardsPresenterProvider) {
    this.paymentMethodsMyCardsPresenterProvider = paymentMethodsMyCardsPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsMyCardsFragment> create(Provider<PaymentMethodsMyCardsPresenter> paymentMethodsMyCardsPresenterProvider) {
    return new PaymentMethodsMyCardsFragment_MembersInjector(paymentMethodsMyCardsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsMyCardsFragment instance) {
    // One get() per call, and the fetch comes before the assignment, so a provider that throws
    // leaves the field untouched.
    injectPaymentMethodsMyCardsPresenter(instance, paymentMethodsMyCardsPresenterProvider.get());
  }

  public static void injectPaymentMethodsMyCardsPresenter(PaymentMethodsMyCardsFragment instance, PaymentMethodsMyCardsPresenter paymentMethodsMyCardsPresenter) {
    instance.paymentMethodsMyCardsPresenter = paymentMethodsMyCardsPresenter;
  }
}
