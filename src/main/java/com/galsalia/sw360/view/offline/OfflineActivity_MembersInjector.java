/*
 * Sets an OfflineActivity's offlinePresenter from a Provider of OfflinePresenter. Nothing is
 * fetched when this object is built; injectMembers calls get() and hands the result to
 * injectOfflinePresenter, which assigns the field directly.
 */
package com.galsalia.sw360.view.offline;

import com.galsalia.sw360.presenter.offline.OfflinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineActivity_MembersInjector implements MembersInjector<OfflineActivity> {
  private final Provider<OfflinePresenter> offlinePresenterProvider;

  public OfflineActivity_MembersInjector(Provider<OfflinePresenter> offlinePresenterProvider) {
    this.offlinePresenterProvider = offlinePresenterProvider;
  }

  public static MembersInjector<OfflineActivity> create(Provider<OfflinePresenter> offlinePresenterProvider) {
    return new OfflineActivity_MembersInjector(offlinePresenterProvider);
  }

  @Override
  public void injectMembers(OfflineActivity instance) {
    injectOfflinePresenter(instance, offlinePresenterProvider.get());
  }

  public static void injectOfflinePresenter(OfflineActivity instance, OfflinePresenter offlinePresenter) {
    // No null check; whatever value is passed replaces the current presenter.
    instance.offlinePresenter = offlinePresenter;
  }
}
