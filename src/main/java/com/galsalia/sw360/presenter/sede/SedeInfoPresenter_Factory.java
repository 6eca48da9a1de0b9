/*
 * Supplies SedeInfoPresenter objects to Dagger. The factory keeps a Provider of the interactor,
 * and get() asks it for an interactor only at that moment and passes it to newInstance, which runs
 * the presenter constructor. create() wraps a provider in a new factory.
 */
package com.galsalia.sw360.presenter.sede;

import com.galsalia.sw360.contract.sede.SedeInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SedeInfoPresenter_Factory implements Factory<SedeInfoPresenter> {
  private final Provider<SedeInfoContract.InteractorInput> interactorProvider;

  public SedeInfoPresenter_Factory(Provider<SedeInfoContract.InteractorInput> interactorProvider) {
    // Stored without a null check, so a null provider fails only when get() calls it.
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SedeInfoPresenter get() {
    // Each call builds a new presenter.
    return newInstance(interactorProvider.get());
  }

  public static SedeInfoPresenter_Factory create(
      Provider<SedeInfoContract.InteractorInput> interactorProvider) {
    return new SedeInfoPresenter_Factory(interactorProvider);
  }

  public static SedeInfoPresenter newInstance(SedeInfoContract.InteractorInput interactor) {
    return new SedeInfoPresenter(interactor);
  }
}
