/*
 * Supplies dependency-free PaymentMethodsWebViewPresenter objects for Dagger; get() delegates to
 * newInstance, which constructs a new presenter on every call.
 */
package com.galsalia.sw360.presenter.payment_methods;

import dagger.internal.Factory;

public final class PaymentMethodsWebViewPresenter_Factory implements Factory<PaymentMethodsWebViewPresenter> {
  @Override
  public PaymentMethodsWebViewPresenter get() {
    return newInstance();
  }

  public static PaymentMethodsWebViewPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentMethodsWebViewPresenter newInstance() {
    return new PaymentMethodsWebViewPresenter();
  }

  /**
   * Initialized by the JVM on first access, so create() shares one factory without locking.
   */
  private static final class InstanceHolder {
    private static final PaymentMethodsWebViewPresenter_Factory INSTANCE = new PaymentMethodsWebViewPresenter_Factory();
  }
}
