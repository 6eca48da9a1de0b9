/*
 * Supplies AppointmentServicesStylePresenter objects to Dagger; the factory holds only the
 * interactor provider, and each get call draws an interactor from it and constructs a fresh
 * presenter through newInstance.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesStylePresenter_Factory implements Factory<AppointmentServicesStylePresenter> {
  private final Provider<AppointmentServicesStyleContract.InteractorInput> interactorProvider;

  public AppointmentServicesStylePresenter_Factory(Provider<AppointmentServicesStyleContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentServicesStylePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AppointmentServicesStylePresenter_Factory create(
          Provider<AppointmentServicesStyleContract.InteractorInput> interactorProvider) {
    // A new factory is made on each call, since each one carries its own provider.
    return new AppointmentServicesStylePresenter_Factory(interactorProvider);
  }

  public static AppointmentServicesStylePresenter newInstance(AppointmentServicesStyleContract.InteractorInput interactor) {
    return new AppointmentServicesStylePresenter(interactor);
  }
}
