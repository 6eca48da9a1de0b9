/*
 * Sets the presenter field on UnsuscribeUserActivity through Dagger's MembersInjector contract:
 * create wraps a provider, injectMembers asks it for a presenter on each call and hands the result
 * to the static setter, which writes the field directly.
 */
package com.galsalia.sw360.view.unsuscribe_user;

import com.galsalia.sw360.presenter.unsuscribe_user.UnsuscribeUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsuscribeUserActivity_MembersInjector implements MembersInjector<UnsuscribeUserActivity> {
  /**
   * Queried once per injectMembers call, so whether injected activities share one presenter
   * depends on what this provider returns.
   */
  private final Provider<UnsuscribeUserPresenter> unsuscribeUserPresenterProvider;

  public UnsuscribeUserActivity_MembersInjector(Provider<UnsuscribeUserPresenter> unsuscribeUserPresenterProvider) {
    this.unsuscribeUserPresenterProvider = unsuscribeUserPresenterProvider;
  }

  public static MembersInjector<UnsuscribeUserActivity> create(Provider<UnsuscribeUserPresenter> unsuscribeUserPresenterProvider) {
    return new UnsuscribeUserActivity_MembersInjector(unsuscribeUserPresenterProvider);
  }

  @Override
  public void injectMembers(UnsuscribeUserActivity instance) {
    injectUnsuscribeUserPresenter(instance, unsuscribeUserPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must stay visible to this package; a null
   * instance throws NullPointerException here.
   */
  public static void injectUnsuscribeUserPresenter(UnsuscribeUserActivity instance, UnsuscribeUserPresenter unsuscribeUserPresenter) {
    instance.unsuscribeUserPresenter = unsuscribeUserPresenter;
  }
}
