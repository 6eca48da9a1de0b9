/*
 * Supplies SedeMainPresenter objects to Dagger. get() takes an interactor from the stored Provider
 * at call time and hands it to newInstance, which runs the presenter constructor. create() builds
 * the factory from a provider, and newInstance() builds a presenter from an interactor with no
 * provider involved.
 */
package com.galsalia.sw360.presenter.sede;

import com.galsalia.sw360.contract.sede.SedeMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SedeMainPresenter_Factory implements Factory<SedeMainPresenter> {
  private final Provider<SedeMainContract.InteractorInput> interactorProvider;

  public SedeMainPresenter_Factory(
      Provider<SedeMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SedeMainPresenter get() {
    // Each call builds a new presenter.
    return newInstance(interactorProvider.get());
  }

  public static SedeMainPresenter_Factory create(
      Provider<SedeMainContract.InteractorInput> interactorProvider) {
    return new SedeMainPresenter_Factory(interactorProvider);
  }

  public static SedeMainPresenter newInstance(SedeMainContract.InteractorInput interactor) {
    return new SedeMainPresenter(interactor);
  }
}
