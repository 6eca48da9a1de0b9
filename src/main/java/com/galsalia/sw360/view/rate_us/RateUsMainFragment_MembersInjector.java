/*
 * Gives a RateUsMainFragment its presenter: injectMembers takes one RateUsMainPresenter from the
 * Provider held since construction and passes it to the static setter.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsMainFragment_MembersInjector implements MembersInjector<RateUsMainFragment> {
  /**
   * Never reassigned, and stored unchecked by the constructor, so a null provider shows up only at
   * the first injectMembers.
   */
  private final Provider<RateUsMainPresenter> rateUsMainPresenterProvider;

  public RateUsMainFragment_MembersInjector(Provider<RateUsMainPresenter> rateUsMainPresenterProvider) {
    this.rateUsMainPresenterProvider = rateUsMainPresenterProvider;
  }

  public static MembersInjector<RateUsMainFragment> create(Provider<RateUsMainPresenter> rateUsMainPresenterProvider) {
    return new RateUsMainFragment_MembersInjector(rateUsMainPresenterProvider);
  }

  @Override
  public void injectMembers(RateUsMainFragment instance) {
    injectRateUsMainPresenter(instance, rateUsMainPresenterProvider.get());
  }

  /**
   * Overwrites any presenter already in the field.
   */
  public static void injectRateUsMainPresenter(RateUsMainFragment instance, RateUsMainPresenter rateUsMainPresenter) {
    instance.rateUsMainPresenter = rateUsMainPresenter;
  }
}
