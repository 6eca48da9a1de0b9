/*
 * Fills RateUsActivity's presenter field with one RateUsPresenter, fetched from the stored
 * Provider each time injectMembers runs and written by the static setter.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsActivity_MembersInjector implements MembersInjector<RateUsActivity> {
  private final Provider<RateUsPresenter> rateUsPresenterProvider;

  public RateUsActivity_MembersInjector(Provider<RateUsPresenter> rateUsPresenterProvider) {
    this.rateUsPresenterProvider = rateUsPresenterProvider;
  }

  public static MembersInjector<RateUsActivity> create(Provider<RateUsPresenter> rateUsPresenterProvider) {
    return new RateUsActivity_MembersInjector(rateUsPresenterProvider);
  }

  @Override
  public void injectMembers(RateUsActivity instance) {
    // The fetch comes before the assignment, so if get() throws, the activity's field keeps its
    // earlier value.
    injectRateUsPresenter(instance, rateUsPresenterProvider.get());
  }

  /**
   * Writes the field directly, with no null checks on either argument.
   */
  public static void injectRateUsPresenter(RateUsActivity instance, RateUsPresenter rateUsPresenter) {
    instance.rateUsPresenter = rateUsPresenter;
  }
}
