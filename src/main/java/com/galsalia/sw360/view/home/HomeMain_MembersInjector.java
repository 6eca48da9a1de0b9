/*
 * Gives a HomeMain its HomeMainPresenter. The constructor keeps only a Provider; each
 * injectMembers call requests one presenter from it, and the static setter writes it to
 * homeMainPresenter.
 */
package com.galsalia.sw360.view.home;

import com.galsalia.sw360.presenter.home.HomeMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMain_MembersInjector implements MembersInjector<HomeMain> {
  private final Provider<HomeMainPresenter> homeMainPresenterProvider;

  public HomeMain_MembersInjector(Provider<HomeMainPresenter> homeMainPresenterProvider) {
    this.homeMainPresenterProvider = homeMainPresenterProvider;
  }

  public static MembersInjector<HomeMain> create(Provider<HomeMainPresenter> homeMainPresenterProvider) {
    return new HomeMain_MembersInjector(homeMainPresenterProvider);
  }

  @Override
  public void injectMembers(HomeMain instance) {
    // Calling this again swaps in another get() result, replacing the earlier presenter.
    injectHomeMainPresenter(instance, homeMainPresenterProvider.get());
  }

  public static void injectHomeMainPresenter(HomeMain instance, HomeMainPresenter homeMainPresenter) {
    instance.homeMainPresenter = homeMainPresenter;
  }
}
