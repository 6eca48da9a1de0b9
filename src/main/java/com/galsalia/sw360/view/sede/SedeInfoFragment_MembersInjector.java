/*
 * Wires a SedeInfoFragment to its presenter: one SedeInfoPresenter is drawn from the kept Provider
 * in injectMembers and assigned through the static setter.
 */
package com.galsalia.sw360.view.sede;

import com.galsalia.sw360.presenter.sede.SedeInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SedeInfoFragment_MembersInjector implements MembersInjector<SedeInfoFragment> {
  private final Provider<SedeInfoPresenter> sedeInfoPresenterProvider;

  public SedeInfoFragment_MembersInjector(Provider<SedeInfoPresenter> sedeInfoPresenterProvider) {
    this.sedeInfoPresenterProvider = sedeInfoPresenterProvider;
  }

  public static MembersInjector<SedeInfoFragment> create(Provider<SedeInfoPresenter> sedeInfoPresenterProvider) {
    return new SedeInfoFragment_MembersInjector(sedeInfoPresenterProvider);
  }

  @Override
  public void injectMembers(SedeInfoFragment instance) {
    // If get() throws, nothing is assigned and the exception reaches the caller.
    injectSedeInfoPresenter(instance, sedeInfoPresenterProvider.get());
  }

  /**
   * Can also inject a presenter obtained some other way.
   */
  public static void injectSedeInfoPresenter(SedeInfoFragment instance, SedeInfoPresenter sedeInfoPresenter) {
    instance.sedeInfoPresenter = sedeInfoPresenter;
  }
}
