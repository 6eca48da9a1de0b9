/*
 * Makes PaymentMethodsMainPresenter objects for Dagger: a stored provider of the interactor is
 * resolved at every get(), and the result goes straight to the presenter constructor through
 * newInstance.
 */
package com.galsalia.sw360.presenter.payment_methods;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsMainPresenter_Factory implements Factory<PaymentMethodsMainPresenter> {
  private final Provider<PaymentMethodsMainContract.InteractorInput> interactorProvider;

  public PaymentMethodsMainPresenter_Factory(
      Provider<PaymentMethodsMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodsMainPresenter get() {
    // No caching: two calls give two presenters, even if the provider returns the same interactor.
    return newInstance(interactorProvider.get());
  }

  public static PaymentMethodsMainPresenter_Factory create(
      Provider<PaymentMethodsMainContract.InteractorInput> interactorProvider) {
    // Wraps the given provider as it is; the provider is not called here.
    return new PaymentMethodsMainPresenter_Factory(interactorProvider);
  }

  public static PaymentMethodsMainPresenter newInstance(
      PaymentMethodsMainContract.InteractorInput interactor) {
    return new PaymentMethodsMainPresenter(interactor);
  }
}
