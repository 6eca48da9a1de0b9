/*
 * Sets the biosecurityMainPresenter field of a BiosecurityMainFragment. create and the constructor
 * only keep a Provider. injectMembers fetches one presenter from it per call and passes it to the
 * static setter, which writes the field without checks.
 */
package com.galsalia.sw360.view.biosecurity;

import com.galsalia.sw360.presenter.biosecurity.BiosecurityMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiosecurityMainFragment_MembersInjector implements MembersInjector<BiosecurityMainFragment> {
  private final Provider<BiosecurityMainPresenter> biosecurityMainPresenterProvider;

  public BiosecurityMainFragment_MembersInjector(Provider<BiosecurityMainPresenter> biosecurityMainPresenterProvider) {
    this.biosecurityMainPresenterProvider = biosecurityMainPresenterProvider;
  }

  public static MembersInjector<BiosecurityMainFragment> create(Provider<BiosecurityMainPresenter> biosecurityMainPresenterProvider) {
    return new BiosecurityMainFragment_MembersInjector(biosecurityMainPresenterProvider);
  }

  @Override
  public void injectMembers(BiosecurityMainFragment instance) {
    // Injecting the same fragment again fetches another presenter and overwrites the previous one.
    injectBiosecurityMainPresenter(instance, biosecurityMainPresenterProvider.get());
  }

  public static void injectBiosecurityMainPresenter(BiosecurityMainFragment instance, BiosecurityMainPresenter biosecurityMainPresenter) {
    // Can be called directly with a presenter obtained elsewhere, bypassing the provider.
    instance.biosecurityMainPresenter = biosecurityMainPresenter;
  }
}
