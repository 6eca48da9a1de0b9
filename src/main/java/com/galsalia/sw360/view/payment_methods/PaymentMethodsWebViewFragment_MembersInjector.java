/*
 * Sets the presenter of a PaymentMethodsWebViewFragment: a Provider is stored on construction, and
 * every injectMembers call draws one presenter from it and lets the static setter assign the
 * field.
 */
package com.galsalia.sw360.view.payment_methods;

import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsWebViewFragment_MembersInjector implements MembersInjector<PaymentMethodsWebViewFragment> {
  private final Provider<PaymentMethodsWebViewPresenter> paymentMethodsWebViewPresenterProvider;

  public PaymentMethodsWebViewFragment_MembersInjector(Provider<PaymentMethodsWebViewPresenter> paymentMethodsWebViewPresenterProvider) {
    this.paymentMethodsWebViewPresenterProvider = paymentMethodsWebViewPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsWebViewFragment> create(Provider<PaymentMethodsWebViewPresenter> paymentMethodsWebViewPresenterProvider) {
    return new PaymentMethodsWebViewFragment_MembersInjector(paymentMethodsWebViewPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsWebViewFragment instance) {
    // The fragment argument is not checked here, so a null one reaches the setter and throws
    // NullPointerException on the field write.
    injectPaymentMethodsWebViewPresenter(instance, paymentMethodsWebViewPresenterProvider.get());
  }

  /**
   * Also usable without the provider, to hand a fragment a presenter obtained some other way.
   */
  public static void injectPaymentMethodsWebViewPresenter(PaymentMethodsWebViewFragment instance, PaymentMethodsWebViewPresenter paymentMethodsWebViewPresenter) {
    instance.paymentMethodsWebViewPresenter = paymentMethodsWebViewPresenter;
  }
}
