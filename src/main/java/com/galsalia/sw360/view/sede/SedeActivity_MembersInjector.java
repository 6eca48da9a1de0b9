/*
 * Assigns SedeActivity its SedePresenter, fetched from the stored Provider on each injectMembers
 * call and written by the static setter.
 */
package com.galsalia.sw360.view.sede;

import com.galsalia.sw360.presenter.sede.SedePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SedeActivity_MembersInjector implements MembersInjector<SedeActivity> {
  private final Provider<SedePresenter> sedePresenterProvider;

  public SedeActivity_MembersInjector(Provider<SedePresenter> sedePresenterProvider) {
    this.sedePresenterProvider = sedePresenterProvider;
  }

  public static MembersInjector<SedeActivity> create(Provider<SedePresenter> sedePresenterProvider) {
    return new SedeActivity_MembersInjector(sedePresenterProvider);
  }

  @Override
  public void injectMembers(SedeActivity instance) {
    // The provider is asked again on every call, so re-injection replaces the activity's
    // presenter.
    injectSedePresenter(instance, sedePresenterProvider.get());
  }

  public static void injectSedePresenter(SedeActivity instance, SedePresenter sedePresenter) {
    // A plain field write, so a null instance throws NullPointerException.
    instance.sedePresenter = sedePresenter;
  }
}
