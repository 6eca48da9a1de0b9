/*
 * Wires a PaymentMethodsMainFragment to its presenter: the Provider passed to create is kept, and
 * each injectMembers call pulls one presenter from it and hands it to the static setter for a
 * direct field write.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsMainFragment_MembersInjector implements MembersInjector<PaymentMethodsMainFragment> {
  private final Provider<PaymentMethodsMainPresenter> paymentMethodsMainPresenterProvider;

  public PaymentMethodsMainFragment_MembersInjector(Provider<PaymentMethodsMainPresenter> paymentMethodsMainPresenterProvider) {
    this.paymentMethodsMainPresenterProvider = paymentMethodsMainPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsMainFragment> create(Provider<PaymentMethodsMainPresenter> paymentMethodsMainPresenterProvider) {
    return new PaymentMethodsMainFragment_MembersInjector(paymentMethodsMainPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsMainFragment instance) {
    // Re-injecting the same fragment calls get() again, and the new result replaces whatever the
    // field held.
    injectPaymentMethodsMainPresenter(instance, paymentMethodsMainPresenterProvider.get());
  }

  /**
   * A null instance throws NullPointerException at the field write.
   */
  public static void injectPaymentMethodsMainPresenter(PaymentMethodsMainFragment instance, PaymentMethodsMainPresenter paymentMethodsMainPresenter) {
    instance.paymentMethodsMainPresenter = paymentMethodsMainPresenter;
  }
}
