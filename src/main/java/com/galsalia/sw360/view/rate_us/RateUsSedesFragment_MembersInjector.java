/*
 * Sets a RateUsSedesFragment's presenter from the Provider kept in the final field, fetching one
 * presenter per injectMembers call and assigning it with the static setter.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsSedesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsSedesFragment_MembersInjector implements MembersInjector<RateUsSedesFragment> {
  private final Provider<RateUsSedesPresenter> rateUsSedesPresenterProvider;

  public RateUsSedesFragment_MembersInjector(Provider<RateUsSedesPresenter> rateUsSedesPresenterProvider) {
    this.rateUsSedesPresenterProvider = rateUsSedesPresenterProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers.
   */
  public static MembersInjector<RateUsSedesFragment> create(Provider<RateUsSedesPresenter> rateUsSedesPresenterProvider) {
    return new RateUsSedesFragment_MembersInjector(rateUsSedesPresenterProvider);
  }

  @Override
  public void injectMembers(RateUsSedesFragment instance) {
    injectRateUsSedesPresenter(instance, rateUsSedesPresenterProvider.get());
  }

  public static void injectRateUsSedesPresenter(RateUsSedesFragment instance, RateUsSedesPresenter rateUsSedesPresenter) {
    // The field must accept a RateUsSedesPresenter and be assignable from this package.
    instance.rateUsSedesPresenter = rateUsSedesPresenter;
  }
}
