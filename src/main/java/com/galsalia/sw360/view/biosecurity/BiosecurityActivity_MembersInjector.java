/*
 * Injects a BiosecurityPresenter into a BiosecurityActivity. The Provider kept at construction is
 * the only state. injectMembers obtains a presenter from it each time and hands it to
 * injectBiosecurityPresenter, which assigns biosecurityPresenter on the activity.
 */
package com.galsalia.sw360.view.biosecurity;

import com.galsalia.sw360.presenter.biosecurity.BiosecurityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiosecurityActivity_MembersInjector implements MembersInjector<BiosecurityActivity> {
  private final Provider<BiosecurityPresenter> biosecurityPresenterProvider;

  public BiosecurityActivity_MembersInjector(Provider<BiosecurityPresenter> biosecurityPresenterProvider) {
    this.biosecurityPresenterProvider = biosecurityPresenterProvider;
  }

  public static MembersInjector<BiosecurityActivity> create(Provider<BiosecurityPresenter> biosecurityPresenterProvider) {
    return new BiosecurityActivity_MembersInjector(biosecurityPresenterProvider);
  }

  @Override
  public void injectMembers(BiosecurityActivity instance) {
    // Until this call runs, the activity's biosecurityPresenter holds only what it had before
    // injection.
    injectBiosecurityPresenter(instance, biosecurityPresenterProvider.get());
  }

  public static void injectBiosecurityPresenter(BiosecurityActivity instance, BiosecurityPresenter biosecurityPresenter) {
    instance.biosecurityPresenter = biosecurityPresenter;
  }
}
