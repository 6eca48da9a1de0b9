/*
 * Makes the PaymentMethodsSave interactor available to a Dagger graph. get obtains a repository
 * from its Provider at call time and passes it, with the stored module, to
 * provideInteractorPaymentMethodsSave. That static wrapper calls InteractorModules and returns the
 * result only when it is non-null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorPaymentMethodsSaveFactory
    implements Factory<PaymentMethodsSaveContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * The factory holds only this Provider reference; the repository's lifetime is decided by
   * whatever binding backs it.
   */
  private final Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider;

  public InteractorModules_ProvideInteractorPaymentMethodsSaveFactory(InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    this.module = module;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public PaymentMethodsSaveContract.InteractorInput get() {
    // Runs once per request for the interactor; no result is cached between calls.
    return provideInteractorPaymentMethodsSave(module, paymentMethodsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorPaymentMethodsSaveFactory create(
      InteractorModules module,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider) {
    return new InteractorModules_ProvideInteractorPaymentMethodsSaveFactory(module,
        paymentMethodsRepositoryProvider);
  }

  public static PaymentMethodsSaveContract.InteractorInput provideInteractorPaymentMethodsSave(
      InteractorModules instance,
      PaymentMethodsRepositoryContract.Input paymentMethodsRepository) {
    // Example: if the module method returns null, get throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideInteractorPaymentMethodsSave(paymentMethodsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
