/*
 * Gives an AppoinmentHomeConfirmFragment its AppoinmentHomeConfirmPresenter. The Provider stored
 * at construction is the only state. Each injectMembers call draws one presenter from it and
 * routes it through the static setter, which writes the fragment's field.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppoinmentHomeConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppoinmentHomeConfirmFragment_MembersInjector implements MembersInjector<AppoinmentHomeConfirmFragment> {
  private final Provider<AppoinmentHomeConfirmPresenter> appoinmentHomeConfirmPresenterProvider;

  /**
   * The provider is held, not invoked, so building this object creates no presenter.
   */
  public AppoinmentHomeConfirmFragment_MembersInjector(Provider<AppoinmentHomeConfirmPresenter> appoinmentHomeConfirmPresenterProvider) {
    this.appoinmentHomeConfirmPresenterProvider = appoinmentHomeConfirmPresenterProvider;
  }

  public static MembersInjector<AppoinmentHomeConfirmFragment> create(Provider<AppoinmentHomeConfirmPresenter> appoinmentHomeConfirmPresenterProvider) {
    return new AppoinmentHomeConfirmFragment_MembersInjector(appoinmentHomeConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(AppoinmentHomeConfirmFragment instance) {
    injectAppoinmentHomeConfirmPresenter(instance, appoinmentHomeConfirmPresenterProvider.get());
  }

  /**
   * The field is assigned as given, so a null argument leaves the fragment with a null presenter.
   */
  public static void injectAppoinmentHomeConfirmPresenter(AppoinmentHomeConfirmFragment instance, AppoinmentHomeConfirmPresenter appoinmentHomeConfirmPresenter) {
    instance.appoinmentHomeConfirmPresenter = appoinmentHomeConfirmPresenter;
  }
}
