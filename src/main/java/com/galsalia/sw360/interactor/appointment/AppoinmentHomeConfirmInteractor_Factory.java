/*
 * Supplies AppoinmentHomeConfirmInteractor, which takes no dependencies, so one stateless factory
 * object serves every caller of create.
 */
package com.galsalia.sw360.interactor.appointment;

import dagger.internal.Factory;

public final class AppoinmentHomeConfirmInteractor_Factory implements Factory<AppoinmentHomeConfirmInteractor> {
  @Override
  public AppoinmentHomeConfirmInteractor get() {
    return newInstance();
  }

  public static AppoinmentHomeConfirmInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppoinmentHomeConfirmInteractor newInstance() {
    return new AppoinmentHomeConfirmInteractor();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, only on the first call to create(), and
   * exactly once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final AppoinmentHomeConfirmInteractor_Factory INSTANCE = new AppoinmentHomeConfirmInteractor_Factory();
  }
}
