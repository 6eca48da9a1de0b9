/*
 * Sets the appointmentMakePresenter field of an AppointmentMakeFragment. A Provider of
 * AppointmentMakePresenter is kept at construction. injectMembers fetches one presenter from it
 * per call and passes it to injectAppointmentMakePresenter for the assignment.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentMakePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentMakeFragment_MembersInjector implements MembersInjector<AppointmentMakeFragment> {
  private final Provider<AppointmentMakePresenter> appointmentMakePresenterProvider;

  /**
   * Storing the provider puts off creating any presenter until injectMembers calls get(); the
   * provider itself is not null-checked.
   */
  public AppointmentMakeFragment_MembersInjector(Provider<AppointmentMakePresenter> appointmentMakePresenterProvider) {
    this.appointmentMakePresenterProvider = appointmentMakePresenterProvider;
  }

  public static MembersInjector<AppointmentMakeFragment> create(Provider<AppointmentMakePresenter> appointmentMakePresenterProvider) {
    return new AppointmentMakeFragment_MembersInjector(appointmentMakePresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentMakeFragment instance) {
    injectAppointmentMakePresenter(instance, appointmentMakePresenterProvider.get());
  }

  public static void injectAppointmentMakePresenter(AppointmentMakeFragment instance, AppointmentMakePresenter appointmentMakePresenter) {
    instance.appointmentMakePresenter = appointmentMakePresenter;
  }
}
