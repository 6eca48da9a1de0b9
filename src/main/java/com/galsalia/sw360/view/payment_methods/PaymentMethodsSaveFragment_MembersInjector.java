/*
 * Supplies a PaymentMethodsSaveFragment with its presenter by fetching one from the kept Provider
 * in injectMembers and assigning it through the static setter.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsSavePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsSaveFragment_MembersInjector implements MembersInjector<PaymentMethodsSaveFragment> {
  private final Provider<PaymentMethodsSavePresenter> paymentMethodsSavePresenterProvider;

  public PaymentMethodsSaveFragment_MembersInjector(Provider<PaymentMethodsSavePresenter> paymentMethodsSavePresenterProvider) {
    this.paymentMethodsSavePresenterProvider = paymentMethodsSavePresenterProvider;
  }

  public static MembersInjector<PaymentMethodsSaveFragment> create(Provider<PaymentMethodsSavePresenter> paymentMethodsSavePresenterProvider) {
    // Equivalent to the public constructor: both keep the provider as given, without checking it.
    return new PaymentMethodsSaveFragment_MembersInjector(paymentMethodsSavePresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsSaveFragment instance) {
    injectPaymentMethodsSavePresenter(instance, paymentMethodsSavePresenterProvider.get());
  }

  /**
   * The fragment's presenter field must be visible from this package for the direct assignment to
   * work, and a null instance throws NullPointerException.
   */
  public static void injectPaymentMethodsSavePresenter(PaymentMethodsSaveFragment instance, PaymentMethodsSavePresenter paymentMethodsSavePresenter) {
    instance.paymentMethodsSavePresenter = paymentMethodsSavePresenter;
  }
}
