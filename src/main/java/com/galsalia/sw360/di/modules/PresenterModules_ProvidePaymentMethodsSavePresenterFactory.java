/*
 * Supplies the PaymentMethodsSave presenter, typed as PaymentMethodsSaveContract.InteractorOutput,
 * to Dagger via PresenterModules. The factory stores the module and an InteractorInput provider.
 * get takes an interactor from that provider and passes it to providePaymentMethodsSavePresenter.
 * The static proxy does the same with an interactor handed in directly, skipping the provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvidePaymentMethodsSavePresenterFactory
    implements Factory<PaymentMethodsSaveContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Consulted on every get call, not at construction, so creating this factory builds no
   * interactor.
   */
  private final Provider<PaymentMethodsSaveContract.InteractorInput>
      paymentMethodsSaveInteractorProvider;

  public PresenterModules_ProvidePaymentMethodsSavePresenterFactory(
      PresenterModules module,
      Provider<PaymentMethodsSaveContract.InteractorInput> paymentMethodsSaveInteractorProvider) {
    this.module = module;
    this.paymentMethodsSaveInteractorProvider = paymentMethodsSaveInteractorProvider;
  }

  @Override
  public PaymentMethodsSaveContract.InteractorOutput get() {
    // The interactor is obtained before the module runs, so a failing provider stops get before
    // any presenter is built; a null presenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsSavePresenter(paymentMethodsSaveInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsSavePresenterFactory create(
      PresenterModules module,
      Provider<PaymentMethodsSaveContract.InteractorInput> paymentMethodsSaveInteractorProvider) {
    return new PresenterModules_ProvidePaymentMethodsSavePresenterFactory(
        module, paymentMethodsSaveInteractorProvider);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsSavePresenter(PaymentMethodsSaveContract.InteractorInput)}. */
  public static PaymentMethodsSaveContract.InteractorOutput
      providePaymentMethodsSavePresenter(
          PresenterModules instance,
          PaymentMethodsSaveContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsSavePresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
