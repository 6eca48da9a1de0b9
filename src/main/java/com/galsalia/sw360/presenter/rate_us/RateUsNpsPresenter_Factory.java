/*
 * Produces RateUsNpsPresenter objects for Dagger by resolving a stored interactor provider on each
 * get() and passing the result to newInstance, which calls the presenter constructor.
 */
package com.galsalia.sw360.presenter.rate_us;

import com.galsalia.sw360.contract.rate_us.RateUsNpsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsNpsPresenter_Factory implements Factory<RateUsNpsPresenter> {
  private final Provider<RateUsNpsContract.InteractorInput> interactorProvider;

  public RateUsNpsPresenter_Factory(
      Provider<RateUsNpsContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RateUsNpsPresenter get() {
    // Every call yields a separate presenter; whether they share an interactor depends on the
    // provider.
    return newInstance(interactorProvider.get());
  }

  public static RateUsNpsPresenter_Factory create(
      Provider<RateUsNpsContract.InteractorInput> interactorProvider) {
    return new RateUsNpsPresenter_Factory(interactorProvider);
  }

  public static RateUsNpsPresenter newInstance(RateUsNpsContract.InteractorInput interactor) {
    return new RateUsNpsPresenter(interactor);
  }
}
