/*
 * Writes a RateUsNpsPresenter, drawn from the stored Provider during injectMembers, into a
 * RateUsNpsFragment's field through the static setter.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsNpsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsNpsFragment_MembersInjector implements MembersInjector<RateUsNpsFragment> {
  private final Provider<RateUsNpsPresenter> rateUsNpsPresenterProvider;

  public RateUsNpsFragment_MembersInjector(Provider<RateUsNpsPresenter> rateUsNpsPresenterProvider) {
    this.rateUsNpsPresenterProvider = rateUsNpsPresenterProvider;
  }

  public static MembersInjector<RateUsNpsFragment> create(Provider<RateUsNpsPresenter> rateUsNpsPresenterProvider) {
    return new RateUsNpsFragment_MembersInjector(rateUsNpsPresenterProvider);
  }

  @Override
  public void injectMembers(RateUsNpsFragment instance) {
    // Every call asks the provider again, so the same fragment injected twice ends with the later
    // result.
    injectRateUsNpsPresenter(instance, rateUsNpsPresenterProvider.get());
  }

  /**
   * A null fragment throws NullPointerException at the field write.
   */
  public static void injectRateUsNpsPresenter(RateUsNpsFragment instance, RateUsNpsPresenter rateUsNpsPresenter) {
    instance.rateUsNpsPresenter = rateUsNpsPresenter;
  }
}
