/*
 * Builds PaymentMethodsSaveInteractor objects for Dagger from one provider of the payment-methods
 * repository input.
 */
package com.galsalia.sw360.interactor.payment_methods;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsSaveInteractor_Factory implements Factory<PaymentMethodsSaveInteractor> {
  private final Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider;

  public PaymentMethodsSaveInteractor_Factory(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    this.repoPaymentMethodsProvider = repoPaymentMethodsProvider;
  }

  /**
   * Fetches the input from the provider on every call and returns a new interactor; the factory
   * holds only the provider and keeps no interactor.
   */
  @Override
  public PaymentMethodsSaveInteractor get() {
    return newInstance(repoPaymentMethodsProvider.get());
  }

  public static PaymentMethodsSaveInteractor_Factory create(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    return new PaymentMethodsSaveInteractor_Factory(repoPaymentMethodsProvider);
  }

  /**
   * Constructs the interactor directly from a resolved input without any provider. Create differs
   * in that it only wraps a provider for later get calls.
   */
  public static PaymentMethodsSaveInteractor newInstance(
      PaymentMethodsRepositoryContract.Input repoPaymentMethodsInput) {
    return new PaymentMethodsSaveInteractor(repoPaymentMethodsInput);
  }
}
