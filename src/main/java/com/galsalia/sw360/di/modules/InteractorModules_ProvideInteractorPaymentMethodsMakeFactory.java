/*
 * Yields the PaymentMethodsMake interactor for injection. The module and a repository Provider are
 * fixed at construction. Each get fetches the repository and calls
 * InteractorModules.provideInteractorPaymentMethodsMake through the public static helper, which
 * can also be called directly when a repository is already at hand.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorPaymentMethodsMakeFactory
    implements Factory<PaymentMethodsMakeContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider;

  /**
   * No checks here; a null module or Provider fails with NullPointerException only when get runs.
   */
  public InteractorModules_ProvideInteractorPaymentMethodsMakeFactory(InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    this.module = module;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public PaymentMethodsMakeContract.InteractorInput get() {
    // Each call repeats the Provider lookup and the module call; this class keeps no instance.
    return provideInteractorPaymentMethodsMake(module, paymentMethodsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorPaymentMethodsMakeFactory create(
      InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorPaymentMethodsMakeFactory(module,
        paymentMethodsRepositoryProvider);
  }

  public static PaymentMethodsMakeContract.InteractorInput provideInteractorPaymentMethodsMake(
      InteractorModules instance,
      PaymentMethodsRepositoryContract.Input paymentMethodsRepository) {
    // Stops a null module result by throwing NullPointerException with this text.
    return Preconditions.checkNotNull(instance.provideInteractorPaymentMethodsMake(paymentMethodsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
