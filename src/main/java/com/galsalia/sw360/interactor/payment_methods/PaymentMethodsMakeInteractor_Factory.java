/*
 * Builds PaymentMethodsMakeInteractor objects for Dagger from one provider of the payment-methods
 * repository input.
 */
package com.galsalia.sw360.interactor.payment_methods;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsMakeInteractor_Factory implements Factory<PaymentMethodsMakeInteractor> {
  private final Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider;

  public PaymentMethodsMakeInteractor_Factory(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    this.repoPaymentMethodsProvider = repoPaymentMethodsProvider;
  }

  /**
   * Each call asks the provider for the repository input and constructs a fresh interactor. An
   * exception from the provider propagates before construction.
   */
  @Override
  public PaymentMethodsMakeInteractor get() {
    return newInstance(repoPaymentMethodsProvider.get());
  }

  public static PaymentMethodsMakeInteractor_Factory create(
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider) {
    return new PaymentMethodsMakeInteractor_Factory(repoPaymentMethodsProvider);
  }

  /**
   * Bypasses the provider and builds the interactor from the given input, passing it on unchecked.
   */
  public static PaymentMethodsMakeInteractor newInstance(
      PaymentMethodsRepositoryContract.Input repoPaymentMethodsInput) {
    return new PaymentMethodsMakeInteractor(repoPaymentMethodsInput);
  }
}
