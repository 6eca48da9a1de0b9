/*
 * Builds RateUsMainPresenter objects for Dagger; the factory keeps an interactor provider,
 * resolves it at each get(), and hands the interactor to the presenter constructor via
 * newInstance.
 */
package com.galsalia.sw360.presenter.rate_us;

import com.galsalia.sw360.contract.rate_us.RateUsMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsMainPresenter_Factory implements Factory<RateUsMainPresenter> {
  /**
   * Not called until get(), so making the factory creates no interactor.
   */
  private final Provider<RateUsMainContract.InteractorInput> interactorProvider;

  public RateUsMainPresenter_Factory(
      Provider<RateUsMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RateUsMainPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static RateUsMainPresenter_Factory create(
      Provider<RateUsMainContract.InteractorInput> interactorProvider) {
    return new RateUsMainPresenter_Factory(interactorProvider);
  }

  /**
   * Skips the provider when an interactor is already available.
   */
  public static RateUsMainPresenter newInstance(RateUsMainContract.InteractorInput interactor) {
    return new RateUsMainPresenter(interactor);
  }
}
