/*
 * Supplies PaymentMethodsRepository objects to Dagger. The constructor and create() only keep the
 * networking Provider. get() asks it for a networking object at call time and passes that to
 * newInstance, which runs the repository constructor. newInstance() can be used directly when a
 * networking object is already in hand.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsRepository_Factory implements Factory<PaymentMethodsRepository> {
  private final Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider;

  public PaymentMethodsRepository_Factory(
      Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider) {
    // Stored without a null check, so a null provider fails only in get().
    this.paymentMethodsNetworkingProvider = paymentMethodsNetworkingProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    // Each call builds a new repository.
    return newInstance(paymentMethodsNetworkingProvider.get());
  }

  public static PaymentMethodsRepository_Factory create(
      Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider) {
    return new PaymentMethodsRepository_Factory(paymentMethodsNetworkingProvider);
  }

  public static PaymentMethodsRepository newInstance(
      PaymentMethodsNetworkingContract.NetworkingInput paymentMethodsNetworking) {
    return new PaymentMethodsRepository(paymentMethodsNetworking);
  }
}
