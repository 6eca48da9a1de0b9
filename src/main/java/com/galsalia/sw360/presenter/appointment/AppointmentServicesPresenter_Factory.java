/*
 * Supplies AppointmentServicesPresenter objects via Dagger's Factory interface, joining a stored
 * interactor provider to the presenter constructor; get is the injection path and newInstance the
 * direct one.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentServicesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesPresenter_Factory implements Factory<AppointmentServicesPresenter> {
  private final Provider<AppointmentServicesContract.InteractorInput> interactorProvider;

  public AppointmentServicesPresenter_Factory(Provider<AppointmentServicesContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentServicesPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AppointmentServicesPresenter_Factory create(
          Provider<AppointmentServicesContract.InteractorInput> interactorProvider) {
    return new AppointmentServicesPresenter_Factory(interactorProvider);
  }

  /**
   * Builds a presenter from a caller-supplied interactor with no provider lookup; get delegates
   * here, so both paths construct the presenter the same way.
   */
  public static AppointmentServicesPresenter newInstance(AppointmentServicesContract.InteractorInput interactor) {
    return new AppointmentServicesPresenter(interactor);
  }
}
