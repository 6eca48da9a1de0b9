/*
 * Injects a RateUsPollFragment: create or the constructor keeps a Provider, and injectMembers
 * pulls one RateUsPollPresenter from it and assigns it via the static setter.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsPollPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsPollFragment_MembersInjector implements MembersInjector<RateUsPollFragment> {
  private final Provider<RateUsPollPresenter> rateUsPollPresenterProvider;

  public RateUsPollFragment_MembersInjector(Provider<RateUsPollPresenter> rateUsPollPresenterProvider) {
    this.rateUsPollPresenterProvider = rateUsPollPresenterProvider;
  }

  public static MembersInjector<RateUsPollFragment> create(Provider<RateUsPollPresenter> rateUsPollPresenterProvider) {
    return new RateUsPollFragment_MembersInjector(rateUsPollPresenterProvider);
  }

  /**
   * The setter is static and can be reached without an injector, so this method adds only the
   * provider lookup.
   */
  @Override
  public void injectMembers(RateUsPollFragment instance) {
    injectRateUsPollPresenter(instance, rateUsPollPresenterProvider.get());
  }

  /**
   * A null presenter is stored as is.
   */
  public static void injectRateUsPollPresenter(RateUsPollFragment instance, RateUsPollPresenter rateUsPollPresenter) {
    instance.rateUsPollPresenter = rateUsPollPresenter;
  }
}
