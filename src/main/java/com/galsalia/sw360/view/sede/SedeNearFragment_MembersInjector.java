/*
 * Gives a SedeNearFragment its SedeNearPresenter by fetching one from the kept Provider in
 * injectMembers and passing it to the static setter.
 */
package com.galsalia.sw360.view.sede;

import com.galsalia.sw360.presenter.sede.SedeNearPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SedeNearFragment_MembersInjector implements MembersInjector<SedeNearFragment> {
  private final Provider<SedeNearPresenter> sedeNearPresenterProvider;

  public SedeNearFragment_MembersInjector(Provider<SedeNearPresenter> sedeNearPresenterProvider) {
    this.sedeNearPresenterProvider = sedeNearPresenterProvider;
  }

  public static MembersInjector<SedeNearFragment> create(Provider<SedeNearPresenter> sedeNearPresenterProvider) {
    // Gives the same result as calling the constructor, and the provider is stored unchanged.
    return new SedeNearFragment_MembersInjector(sedeNearPresenterProvider);
  }

  @Override
  public void injectMembers(SedeNearFragment instance) {
    // Repeated calls fetch again and replace the fragment's presenter.
    injectSedeNearPresenter(instance, sedeNearPresenterProvider.get());
  }

  public static void injectSedeNearPresenter(SedeNearFragment instance, SedeNearPresenter sedeNearPresenter) {
    instance.sedeNearPresenter = sedeNearPresenter;
  }
}
