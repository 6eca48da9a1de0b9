/*
 * Fills the aboutUsPresenter field of an AboutUsActivity from a Provider. The provider is kept at
 * construction, and injectMembers fetches one presenter from it per call and hands it to the
 * static setter, which assigns the field directly.
 */
package com.galsalia.sw360.view.about_us;

import com.galsalia.sw360.presenter.about_us.AboutUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsPresenter> aboutUsPresenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutUsPresenter> aboutUsPresenterProvider) {
    this.aboutUsPresenterProvider = aboutUsPresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(Provider<AboutUsPresenter> aboutUsPresenterProvider) {
    return new AboutUsActivity_MembersInjector(aboutUsPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // A second injectMembers on the same activity calls get() again and overwrites the field.
    injectAboutUsPresenter(instance, aboutUsPresenterProvider.get());
  }

  public static void injectAboutUsPresenter(AboutUsActivity instance, AboutUsPresenter aboutUsPresenter) {
    instance.aboutUsPresenter = aboutUsPresenter;
  }
}
