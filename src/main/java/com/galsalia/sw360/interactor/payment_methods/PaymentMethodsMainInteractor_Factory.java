/*
 * Builds PaymentMethodsMainInteractor objects for Dagger from one provider of the payment-methods
 * repository input.
 */
package com.galsalia.sw360.interactor.payment_methods;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsMainInteractor_Factory implements Factory<PaymentMethodsMainInteractor> {
  private final Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider;

  public PaymentMethodsMainInteractor_Factory(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    this.repoPaymentMethodsProvider = repoPaymentMethodsProvider;
  }

  /**
   * Resolves the payment-methods provider each time and builds a new interactor around the result,
   * so repeated calls never return the same object.
   */
  @Override
  public PaymentMethodsMainInteractor get() {
    return newInstance(repoPaymentMethodsProvider.get());
  }

  public static PaymentMethodsMainInteractor_Factory create(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    return new PaymentMethodsMainInteractor_Factory(repoPaymentMethodsProvider);
  }

  /**
   * Builds the interactor from an input the caller already holds, skipping the provider; create,
   * by contrast, stores a provider for later get calls.
   */
  public static PaymentMethodsMainInteractor newInstance(
      PaymentMethodsRepositoryContract.Input repoPaymentMethodsInput) {
    return new PaymentMethodsMainInteractor(repoPaymentMethodsInput);
  }
}
