/*
 * Provides the PaymentMethodsMain presenter, typed as PaymentMethodsMainContract.InteractorOutput,
 * to Dagger by delegating to PresenterModules. Construction only stores the module and an
 * InteractorInput provider. get fetches an interactor from that provider and hands it to
 * providePaymentMethodsMainPresenter. The static proxy accepts a ready interactor instead of a
 * provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvidePaymentMethodsMainPresenterFactory
    implements Factory<PaymentMethodsMainContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Asked for an interactor on each get call, so how many interactors exist depends on this
   * provider's binding, not on this factory.
   */
  private final Provider<PaymentMethodsMainContract.InteractorInput>
      paymentMethodsMainInteractorProvider;

  public PresenterModules_ProvidePaymentMethodsMainPresenterFactory(
      PresenterModules module,
      Provider<PaymentMethodsMainContract.InteractorInput> paymentMethodsMainInteractorProvider) {
    this.module = module;
    this.paymentMethodsMainInteractorProvider = paymentMethodsMainInteractorProvider;
  }

  @Override
  public PaymentMethodsMainContract.InteractorOutput get() {
    // The interactor is fetched first and then passed to the module; a null presenter makes this
    // throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePaymentMethodsMainPresenter(paymentMethodsMainInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvidePaymentMethodsMainPresenterFactory create(
      PresenterModules module,
      Provider<PaymentMethodsMainContract.InteractorInput> paymentMethodsMainInteractorProvider) {
    return new PresenterModules_ProvidePaymentMethodsMainPresenterFactory(
        module, paymentMethodsMainInteractorProvider);
  }

  /** Proxies {@link PresenterModules#providePaymentMethodsMainPresenter(PaymentMethodsMainContract.InteractorInput)}. */
  public static PaymentMethodsMainContract.InteractorOutput
      providePaymentMethodsMainPresenter(
          PresenterModules instance,
          PaymentMethodsMainContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsMainPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
