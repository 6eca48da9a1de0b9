/*
 * Produces the payment-methods NetworkingInput by passing two Retrofit instances to
 * RepositoryModules.providePaymentMethodsNetworking. The order of the two providers matters: the
 * first feeds the retrofit parameter and the second feeds the retrofitNoEncrypt parameter.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvidePaymentMethodsNetworkingFactory implements Factory<PaymentMethodsNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both fields have the same type, Provider<Retrofit>, so type checks cannot catch the two being
   * passed in swapped order to the constructor or to create.
   */
  private final Provider<Retrofit> retrofitNoEncryptProvider;

  public RepositoryModules_ProvidePaymentMethodsNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider, Provider<Retrofit> retrofitNoEncryptProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.retrofitNoEncryptProvider = retrofitNoEncryptProvider;
  }

  @Override
  public PaymentMethodsNetworkingContract.NetworkingInput get() {
    // Java evaluates arguments left to right, so retrofitProvider.get() runs before
    // retrofitNoEncryptProvider.get() on each call.
    return providePaymentMethodsNetworking(module, retrofitProvider.get(), retrofitNoEncryptProvider.get());
  }

  public static RepositoryModules_ProvidePaymentMethodsNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitNoEncryptProvider) {
    return new RepositoryModules_ProvidePaymentMethodsNetworkingFactory(module, retrofitProvider, retrofitNoEncryptProvider);
  }

  public static PaymentMethodsNetworkingContract.NetworkingInput providePaymentMethodsNetworking(
      RepositoryModules instance, Retrofit retrofit, Retrofit retrofitNoEncrypt) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNull(instance.providePaymentMethodsNetworking(retrofit, retrofitNoEncrypt), "Cannot return null from a non-@Nullable @Provides method");
  }
}
