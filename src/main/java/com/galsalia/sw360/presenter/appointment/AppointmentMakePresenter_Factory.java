/*
 * Supplies AppointmentMakePresenter objects for dependency injection; the factory's only state is
 * the interactor provider, read once per get call to build one new presenter.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentMakeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentMakePresenter_Factory implements Factory<AppointmentMakePresenter> {
  private final Provider<AppointmentMakeContract.InteractorInput> interactorProvider;

  public AppointmentMakePresenter_Factory(Provider<AppointmentMakeContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentMakePresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Wraps the provider without calling it, so building the factory triggers no interactor
   * construction; that waits for get.
   */
  public static AppointmentMakePresenter_Factory create(
          Provider<AppointmentMakeContract.InteractorInput> interactorProvider) {
    return new AppointmentMakePresenter_Factory(interactorProvider);
  }

  public static AppointmentMakePresenter newInstance(AppointmentMakeContract.InteractorInput interactor) {
    return new AppointmentMakePresenter(interactor);
  }
}
