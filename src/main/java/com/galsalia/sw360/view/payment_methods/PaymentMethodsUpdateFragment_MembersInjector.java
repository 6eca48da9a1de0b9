/*
 * Connects a PaymentMethodsUpdateFragment to a PaymentMethodsUpdatePresenter: injectMembers reads
 * one presenter from the Provider kept by the constructor and hands it, with the fragment, to the
 * static setter.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsUpdateFragment_MembersInjector implements MembersInjector<PaymentMethodsUpdateFragment> {
  /**
   * Final, so one injector serves one provider, and injecting from another provider needs a new
   * injector.
   */
  private final Provider<PaymentMethodsUpdatePresenter> paymentMethodsUpdatePresenterProvider;

  public PaymentMethodsUpdateFragment_MembersInjector(Provider<PaymentMethodsUpdatePresenter> paymentMethodsUpdatePresenterProvider) {
    this.paymentMethodsUpdatePresenterProvider = paymentMethodsUpdatePresenterProvider;
  }

  public static MembersInjector<PaymentMethodsUpdateFragment> create(Provider<PaymentMethodsUpdatePresenter> paymentMethodsUpdatePresenterProvider) {
    return new PaymentMethodsUpdateFragment_MembersInjector(paymentMethodsUpdatePresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsUpdateFragment instance) {
    // Each call fetches anew, so calling it twice on one fragment leaves the second presenter in
    // the field.
    injectPaymentMethodsUpdatePresenter(instance, paymentMethodsUpdatePresenterProvider.get());
  }

  public static void injectPaymentMethodsUpdatePresenter(PaymentMethodsUpdateFragment instance, PaymentMethodsUpdatePresenter paymentMethodsUpdatePresenter) {
    instance.paymentMethodsUpdatePresenter = paymentMethodsUpdatePresenter;
  }
}
