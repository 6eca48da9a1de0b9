/*
 * Supplies dependency-free RateUsWebViewPresenter objects for Dagger; each get() builds a new
 * presenter through newInstance.
 */
package com.galsalia.sw360.presenter.rate_us;

import dagger.internal.Factory;

public final class RateUsWebViewPresenter_Factory implements Factory<RateUsWebViewPresenter> {
  @Override
  public RateUsWebViewPresenter get() {
    return newInstance();
  }

  public static RateUsWebViewPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RateUsWebViewPresenter newInstance() {
    return new RateUsWebViewPresenter();
  }

  /**
   * Created lazily on first access, so create() always returns this single factory.
   */
  private static final class InstanceHolder {
    private static final RateUsWebViewPresenter_Factory INSTANCE = new RateUsWebViewPresenter_Factory();
  }
}
