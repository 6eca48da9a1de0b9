/*
 * Supplies the payment-methods repository Input from a payment-methods NetworkingInput via
 * RepositoryModules.providePaymentMethodsRepository. The networking value is taken from a provider
 * at each get(), so building the repository can in turn trigger building the networking object and
 * its Retrofit dependencies.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvidePaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepositoryContract.Input> {
  private final RepositoryModules module;

  private final Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider;

  public RepositoryModules_ProvidePaymentMethodsRepositoryFactory(
      RepositoryModules module,
      Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider) {
    this.module = module;
    this.paymentMethodsNetworkingProvider = paymentMethodsNetworkingProvider;
  }

  @Override
  public PaymentMethodsRepositoryContract.Input get() {
    // No memoization: two calls produce two module invocations.
    return providePaymentMethodsRepository(module, paymentMethodsNetworkingProvider.get());
  }

  /**
   * Static construction helper equivalent to the public constructor; it stores the module and
   * provider as given, with no null checks of its own.
   */
  public static RepositoryModules_ProvidePaymentMethodsRepositoryFactory create(
      RepositoryModules module,
      Provider<PaymentMethodsNetworkingContract.NetworkingInput> paymentMethodsNetworkingProvider) {
    return new RepositoryModules_ProvidePaymentMethodsRepositoryFactory(module, paymentMethodsNetworkingProvider);
  }

  public static PaymentMethodsRepositoryContract.Input providePaymentMethodsRepository(
      RepositoryModules instance, PaymentMethodsNetworkingContract.NetworkingInput paymentMethodsNetworking) {
    // A non-null result is enforced; null throws NullPointerException.
    return Preconditions.checkNotNull(instance.providePaymentMethodsRepository(paymentMethodsNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
