/*
 * Creates PaymentMethodsMakePresenter objects for Dagger from an interactor provider held by the
 * factory; get() pulls an interactor and newInstance wraps it in a new presenter.
 */
package com.galsalia.sw360.presenter.payment_methods;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsMakePresenter_Factory implements Factory<PaymentMethodsMakePresenter> {
  /**
   * Its scope decides whether separate presenters receive the same interactor.
   */
  private final Provider<PaymentMethodsMakeContract.InteractorInput> interactorProvider;

  public PaymentMethodsMakePresenter_Factory(
      Provider<PaymentMethodsMakeContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodsMakePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PaymentMethodsMakePresenter_Factory create(
      Provider<PaymentMethodsMakeContract.InteractorInput> interactorProvider) {
    return new PaymentMethodsMakePresenter_Factory(interactorProvider);
  }

  /**
   * Static, so callers holding an interactor can skip the provider.
   */
  public static PaymentMethodsMakePresenter newInstance(
      PaymentMethodsMakeContract.InteractorInput interactor) {
    return new PaymentMethodsMakePresenter(interactor);
  }
}
