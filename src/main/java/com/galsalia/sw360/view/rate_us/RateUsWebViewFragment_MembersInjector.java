/*
 * Hands a RateUsWebViewFragment its RateUsWebViewPresenter: injectMembers asks the stored Provider
 * for one and forwards it to the static setter, which writes the field.
 */
package com.galsalia.sw360.view.rate_us;

import com.galsalia.sw360.presenter.rate_us.RateUsWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsWebViewFragment_MembersInjector implements MembersInjector<RateUsWebViewFragment> {
  /**
   * Kept as the constructor received it, and no null check happens until get() is called.
   */
  private final Provider<RateUsWebViewPresenter> rateUsWebViewPresenterProvider;

  public RateUsWebViewFragment_MembersInjector(Provider<RateUsWebViewPresenter> rateUsWebViewPresenterProvider) {
    this.rateUsWebViewPresenterProvider = rateUsWebViewPresenterProvider;
  }

  public static MembersInjector<RateUsWebViewFragment> create(Provider<RateUsWebViewPresenter> rateUsWebViewPresenterProvider) {
    return new RateUsWebViewFragment_MembersInjector(rateUsWebViewPresenterProvider);
  }

  @Override
  public void injectMembers(RateUsWebViewFragment instance) {
    injectRateUsWebViewPresenter(instance, rateUsWebViewPresenterProvider.get());
  }

  /**
   * Neither argument is checked: a null fragment throws NullPointerException, and a null presenter
   * is stored.
   */
  public static void injectRateUsWebViewPresenter(RateUsWebViewFragment instance, RateUsWebViewPresenter rateUsWebViewPresenter) {
    instance.rateUsWebViewPresenter = rateUsWebViewPresenter;
  }
}
