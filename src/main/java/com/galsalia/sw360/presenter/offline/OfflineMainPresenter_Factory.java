/*
 * Supplies dependency-free OfflineMainPresenter objects for Dagger; each get() calls newInstance,
 * which builds a new presenter.
 */
package com.galsalia.sw360.presenter.offline;

import dagger.internal.Factory;

public final class OfflineMainPresenter_Factory implements Factory<OfflineMainPresenter> {
  @Override
  public OfflineMainPresenter get() {
    return newInstance();
  }

  public static OfflineMainPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineMainPresenter newInstance() {
    return new OfflineMainPresenter();
  }

  /**
   * Holds the one factory that create() returns, built on first use.
   */
  private static final class InstanceHolder {
    private static final OfflineMainPresenter_Factory INSTANCE = new OfflineMainPresenter_Factory();
  }
}
