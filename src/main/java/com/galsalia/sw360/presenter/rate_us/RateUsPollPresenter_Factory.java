/*
 * Supplies RateUsPollPresenter objects to Dagger: get() fetches an interactor from the stored
 * provider and newInstance wraps it in a fresh presenter.
 */
package com.galsalia.sw360.presenter.rate_us;

import com.galsalia.sw360.contract.rate_us.RateUsPollContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsPollPresenter_Factory implements Factory<RateUsPollPresenter> {
  private final Provider<RateUsPollContract.InteractorInput> interactorProvider;

  public RateUsPollPresenter_Factory(
      Provider<RateUsPollContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RateUsPollPresenter get() {
    // Errors from the provider propagate from here before construction starts.
    return newInstance(interactorProvider.get());
  }

  public static RateUsPollPresenter_Factory create(
      Provider<RateUsPollContract.InteractorInput> interactorProvider) {
    // Returns a new factory per call around the given provider, which stays unresolved until
    // get().
    return new RateUsPollPresenter_Factory(interactorProvider);
  }

  public static RateUsPollPresenter newInstance(RateUsPollContract.InteractorInput interactor) {
    return new RateUsPollPresenter(interactor);
  }
}
