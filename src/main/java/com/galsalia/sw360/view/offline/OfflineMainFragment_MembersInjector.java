/*
 * Fills an OfflineMainFragment's presenter field: injectMembers fetches one presenter from the
 * stored Provider and passes it to the static setter, which assigns the field directly.
 */
package com.galsalia.sw360.view.offline;

import com.galsalia.sw360.presenter.offline.OfflineMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineMainFragment_MembersInjector implements MembersInjector<OfflineMainFragment> {
  private final Provider<OfflineMainPresenter> aboutUsMainPresenterProvider;

  public OfflineMainFragment_MembersInjector(Provider<OfflineMainPresenter> aboutUsMainPresenterProvider) {
    this.aboutUsMainPresenterProvider = aboutUsMainPresenterProvider;
  }

  public static MembersInjector<OfflineMainFragment> create(Provider<OfflineMainPresenter> aboutUsMainPresenterProvider) {
    return new OfflineMainFragment_MembersInjector(aboutUsMainPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineMainFragment instance) {
    // get() runs on every call, so a second injection asks the provider again and overwrites the
    // field.
    injectAboutUsMainPresenter(instance, aboutUsMainPresenterProvider.get());
  }

  /**
   * A null instance throws NullPointerException here.
   */
  public static void injectAboutUsMainPresenter(OfflineMainFragment instance, OfflineMainPresenter aboutUsMainPresenter) {
    instance.aboutUsMainPresenter = aboutUsMainPresenter;
  }
}
