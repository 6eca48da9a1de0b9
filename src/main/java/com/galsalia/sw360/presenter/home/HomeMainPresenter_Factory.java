/*
 * Supplies HomeMainPresenter objects to Dagger by handing the interactor taken from the stored
 * provider on each get call to the presenter constructor in newInstance.
 */
package com.galsalia.sw360.presenter.home;

import com.galsalia.sw360.contract.home.HomeMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainPresenter_Factory implements Factory<HomeMainPresenter> {
  private final Provider<HomeMainContract.InteractorInput> interactorProvider;

  public HomeMainPresenter_Factory(Provider<HomeMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeMainPresenter get() {
    // Every call yields a distinct presenter; this factory keeps no reference to what it returns.
    return newInstance(interactorProvider.get());
  }

  public static HomeMainPresenter_Factory create(
          Provider<HomeMainContract.InteractorInput> interactorProvider) {
    return new HomeMainPresenter_Factory(interactorProvider);
  }

  public static HomeMainPresenter newInstance(HomeMainContract.InteractorInput interactor) {
    return new HomeMainPresenter(interactor);
  }
}
