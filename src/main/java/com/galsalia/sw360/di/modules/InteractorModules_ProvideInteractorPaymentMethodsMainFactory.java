/*
 * Provides the main payment-methods interactor: get takes a repository from the stored Provider
 * and lets InteractorModules.provideInteractorPaymentMethodsMain build the interactor. The call
 * goes through a static helper that null-checks the module's answer. This factory shares its
 * repository type with the make and save payment factories, but each of them holds its own
 * Provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorPaymentMethodsMainFactory
    implements Factory<PaymentMethodsMainContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Read at every get, so the repository is obtained when the interactor is requested, not when
   * the factory is created.
   */
  private final Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider;

  public InteractorModules_ProvideInteractorPaymentMethodsMainFactory(InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    this.module = module;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public PaymentMethodsMainContract.InteractorInput get() {
    return provideInteractorPaymentMethodsMain(module, paymentMethodsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorPaymentMethodsMainFactory create(
      InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorPaymentMethodsMainFactory(module,
        paymentMethodsRepositoryProvider);
  }

  public static PaymentMethodsMainContract.InteractorInput provideInteractorPaymentMethodsMain(
      InteractorModules instance,
      PaymentMethodsRepositoryContract.Input paymentMethodsRepository) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInteractorPaymentMethodsMain(paymentMethodsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
