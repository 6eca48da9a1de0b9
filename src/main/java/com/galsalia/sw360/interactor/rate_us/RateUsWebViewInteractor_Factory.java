/*
 * Supplies RateUsWebViewInteractor objects through Dagger's Factory interface; the interactor has
 * no dependencies, so get simply constructs one.
 */
package com.galsalia.sw360.interactor.rate_us;

import dagger.internal.Factory;

public final class RateUsWebViewInteractor_Factory implements Factory<RateUsWebViewInteractor> {
  @Override
  public RateUsWebViewInteractor get() {
    return newInstance();
  }

  public static RateUsWebViewInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RateUsWebViewInteractor newInstance() {
    return new RateUsWebViewInteractor();
  }

  /**
   * The JVM initializes this nested holder lazily and only once, so create returns one shared
   * factory without locking.
   */
  private static final class InstanceHolder {
    private static final RateUsWebViewInteractor_Factory INSTANCE =
        new RateUsWebViewInteractor_Factory();
  }
}
