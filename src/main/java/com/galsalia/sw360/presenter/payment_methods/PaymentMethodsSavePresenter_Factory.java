/*
 * Yields PaymentMethodsSavePresenter objects for Dagger; the factory stores the interactor
 * provider, and each get() resolves it and builds a presenter through newInstance.
 */
package com.galsalia.sw360.presenter.payment_methods;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsSavePresenter_Factory implements Factory<PaymentMethodsSavePresenter> {
  private final Provider<PaymentMethodsSaveContract.InteractorInput> interactorProvider;

  public PaymentMethodsSavePresenter_Factory(
      Provider<PaymentMethodsSaveContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodsSavePresenter get() {
    // The provider lookup happens first, so an exception from it leaves no half-built presenter.
    return newInstance(interactorProvider.get());
  }

  public static PaymentMethodsSavePresenter_Factory create(
      Provider<PaymentMethodsSaveContract.InteractorInput> interactorProvider) {
    // Each call wraps the provider in a new factory instance.
    return new PaymentMethodsSavePresenter_Factory(interactorProvider);
  }

  public static PaymentMethodsSavePresenter newInstance(
      PaymentMethodsSaveContract.InteractorInput interactor) {
    return new PaymentMethodsSavePresenter(interactor);
  }
}
