/*
 * Sets the aboutUsMainPresenter field of an AboutUsMainFragment. create and the constructor only
 * store the Provider; no presenter is obtained until injectMembers takes one from it and passes it
 * to injectAboutUsMainPresenter.
 */
package com.galsalia.sw360.view.about_us;

import com.galsalia.sw360.presenter.about_us.AboutUsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsMainFragment_MembersInjector implements MembersInjector<AboutUsMainFragment> {
  private final Provider<AboutUsMainPresenter> aboutUsMainPresenterProvider;

  public AboutUsMainFragment_MembersInjector(Provider<AboutUsMainPresenter> aboutUsMainPresenterProvider) {
    this.aboutUsMainPresenterProvider = aboutUsMainPresenterProvider;
  }

  public static MembersInjector<AboutUsMainFragment> create(Provider<AboutUsMainPresenter> aboutUsMainPresenterProvider) {
    return new AboutUsMainFragment_MembersInjector(aboutUsMainPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsMainFragment instance) {
    injectAboutUsMainPresenter(instance, aboutUsMainPresenterProvider.get());
  }

  /**
   * Public and static, so a caller already holding a presenter can assign it without a provider;
   * the field is written with no null check.
   */
  public static void injectAboutUsMainPresenter(AboutUsMainFragment instance, AboutUsMainPresenter aboutUsMainPresenter) {
    instance.aboutUsMainPresenter = aboutUsMainPresenter;
  }
}
