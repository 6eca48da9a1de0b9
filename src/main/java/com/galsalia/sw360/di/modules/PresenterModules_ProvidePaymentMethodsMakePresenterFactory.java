/*
 * Supplies the PaymentMethodsMake presenter, typed as PaymentMethodsMakeContract.InteractorOutput,
 * to Dagger through PresenterModules. The constructor and create store the module and an
 * InteractorInput provider. get pulls an interactor from it and builds the presenter with
 * providePaymentMethodsMakePresenter. The static proxy takes the interactor as an argument and
 * leaves the provider out.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvidePaymentMethodsMakePresenterFactory
    implements Factory<PaymentMethodsMakeContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Read only inside get, so no interactor is requested until a presenter is requested.
   */
  private final Provider<PaymentMethodsMakeContract.InteractorInput>
      paymentMethodsMakeInteractorProvider;

  public PresenterModules_ProvidePaymentMethodsMakePresenterFactory(
      PresenterModules module,
      Provider<PaymentMethodsMakeContract.InteractorInput> paymentMethodsMakeInteractorProvider) {
    this.module = module;
    this.paymentMethodsMakeInteractorProvider = paymentMethodsMakeInteractorProvider;
  }

  @Override
  public PaymentMethodsMakeContract.InteractorOutput get() {
    // Rejects a null presenter from the module with a NullPointerException carrying this message,
    // so consumers can rely on a non-null value.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsMakePresenter(paymentMethodsMakeInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsMakePresenterFactory create(
      PresenterModules module,
      Provider<PaymentMethodsMakeContract.InteractorInput> paymentMethodsMakeInteractorProvider) {
    return new PresenterModules_ProvidePaymentMethodsMakePresenterFactory(
        module, paymentMethodsMakeInteractorProvider);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsMakePresenter(PaymentMethodsMakeContract.InteractorInput)}. */
  public static PaymentMethodsMakeContract.InteractorOutput
      providePaymentMethodsMakePresenter(
          PresenterModules instance,
          PaymentMethodsMakeContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsMakePresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
