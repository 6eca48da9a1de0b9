/*
 * Fills the splashPresenter field of a SplashActivity: injectMembers asks the provider for a
 * presenter on every call and hands it to the static injectSplashPresenter, which assigns it.
 */
package com.galsalia.sw360.view;

import com.galsalia.sw360.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {

    private final Provider<SplashPresenter> splashPresenterProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> splashPresenterProvider) {
        this.splashPresenterProvider = splashPresenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider) {
        return new SplashActivity_MembersInjector(splashPresenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectSplashPresenter(instance, splashPresenterProvider.get());
    }

    /**
     * Assigns the field directly, which needs splashPresenter to be non-private and reachable from
     * this package; a second injection replaces the first presenter.
     */
    public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
        instance.splashPresenter = splashPresenter;
    }
}
