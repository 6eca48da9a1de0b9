/*
 * Supplies AppoinmentHomeConfirmPresenter objects to Dagger by pairing a stored interactor
 * provider with the presenter constructor: create wraps the provider, and every get call fetches
 * an interactor and builds a new presenter through newInstance.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppoinmentHomeConfirmPresenter_Factory implements Factory<AppoinmentHomeConfirmPresenter> {
  private final Provider<AppoinmentHomeConfirmContract.InteractorInput> interactorProvider;

  /**
   * The provider is kept as given without a null check, so a null provider surfaces as a
   * NullPointerException only when get runs.
   */
  public AppoinmentHomeConfirmPresenter_Factory(Provider<AppoinmentHomeConfirmContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppoinmentHomeConfirmPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AppoinmentHomeConfirmPresenter_Factory create(
          Provider<AppoinmentHomeConfirmContract.InteractorInput> interactorProvider) {
    return new AppoinmentHomeConfirmPresenter_Factory(interactorProvider);
  }

  public static AppoinmentHomeConfirmPresenter newInstance(AppoinmentHomeConfirmContract.InteractorInput interactor) {
    return new AppoinmentHomeConfirmPresenter(interactor);
  }
}
