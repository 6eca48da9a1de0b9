/*
 * Supplies AboutUsMainPresenter, which takes no dependencies, so a single stateless factory object
 * is shared by every create call through a lazily loaded holder class.
 */
package com.galsalia.sw360.presenter.about_us;

import dagger.internal.Factory;

public final class AboutUsMainPresenter_Factory implements Factory<AboutUsMainPresenter> {
  @Override
  public AboutUsMainPresenter get() {
    return newInstance();
  }

  public static AboutUsMainPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutUsMainPresenter newInstance() {
    return new AboutUsMainPresenter();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, when create first touches InstanceHolder.
     */
    private static final AboutUsMainPresenter_Factory INSTANCE = new AboutUsMainPresenter_Factory();
  }
}
