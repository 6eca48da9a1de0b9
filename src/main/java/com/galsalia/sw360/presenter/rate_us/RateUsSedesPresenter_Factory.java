/*
 * Creates RateUsSedesPresenter objects for Dagger, holding an interactor provider that each get()
 * resolves before newInstance runs the presenter constructor.
 */
package com.galsalia.sw360.presenter.rate_us;

import com.galsalia.sw360.contract.rate_us.RateUsSedesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsSedesPresenter_Factory implements Factory<RateUsSedesPresenter> {
  /**
   * Asked once per get(); whether presenters end up sharing an interactor depends on this
   * provider's binding.
   */
  private final Provider<RateUsSedesContract.InteractorInput> interactorProvider;

  public RateUsSedesPresenter_Factory(
      Provider<RateUsSedesContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RateUsSedesPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static RateUsSedesPresenter_Factory create(
      Provider<RateUsSedesContract.InteractorInput> interactorProvider) {
    return new RateUsSedesPresenter_Factory(interactorProvider);
  }

  /**
   * Static path for callers that already hold an interactor.
   */
  public static RateUsSedesPresenter newInstance(RateUsSedesContract.InteractorInput interactor) {
    return new RateUsSedesPresenter(interactor);
  }
}
