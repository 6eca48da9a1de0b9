/*
 * Fills a SedeMainFragment's presenter field with one SedeMainPresenter, taken from the stored
 * Provider each time injectMembers runs and passed through the static setter.
 */
package com.galsalia.sw360.view.sede;

import com.galsalia.sw360.presenter.sede.SedeMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SedeMainFragment_MembersInjector implements MembersInjector<SedeMainFragment> {
  /**
   * Final and set once in the constructor, without a null check.
   */
  private final Provider<SedeMainPresenter> sedeMainPresenterProvider;

  public SedeMainFragment_MembersInjector(Provider<SedeMainPresenter> sedeMainPresenterProvider) {
    this.sedeMainPresenterProvider = sedeMainPresenterProvider;
  }

  public static MembersInjector<SedeMainFragment> create(Provider<SedeMainPresenter> sedeMainPresenterProvider) {
    return new SedeMainFragment_MembersInjector(sedeMainPresenterProvider);
  }

  @Override
  public void injectMembers(SedeMainFragment instance) {
    injectSedeMainPresenter(instance, sedeMainPresenterProvider.get());
  }

  /**
   * The direct write needs a non-private field on the fragment, and it overwrites any earlier
   * value.
   */
  public static void injectSedeMainPresenter(SedeMainFragment instance, SedeMainPresenter sedeMainPresenter) {
    instance.sedeMainPresenter = sedeMainPresenter;
  }
}
