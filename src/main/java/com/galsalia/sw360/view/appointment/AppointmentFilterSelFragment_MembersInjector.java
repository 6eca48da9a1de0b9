/*
 * Supplies an AppointmentFilterSelFragment with its AppointmentFilterSelPresenter. Construction
 * stores only the Provider; injectMembers asks it for a presenter and forwards the result to the
 * static setter, which writes the appointmentFilterSelPresenter field.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFilterSelFragment_MembersInjector implements MembersInjector<AppointmentFilterSelFragment> {
  private final Provider<AppointmentFilterSelPresenter> appointmentFilterSelPresenterProvider;

  public AppointmentFilterSelFragment_MembersInjector(Provider<AppointmentFilterSelPresenter> appointmentFilterSelPresenterProvider) {
    this.appointmentFilterSelPresenterProvider = appointmentFilterSelPresenterProvider;
  }

  /**
   * Same as calling the constructor, except that the result is typed as a MembersInjector of the
   * fragment.
   */
  public static MembersInjector<AppointmentFilterSelFragment> create(Provider<AppointmentFilterSelPresenter> appointmentFilterSelPresenterProvider) {
    return new AppointmentFilterSelFragment_MembersInjector(appointmentFilterSelPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentFilterSelFragment instance) {
    injectAppointmentFilterSelPresenter(instance, appointmentFilterSelPresenterProvider.get());
  }

  public static void injectAppointmentFilterSelPresenter(AppointmentFilterSelFragment instance, AppointmentFilterSelPresenter appointmentFilterSelPresenter) {
    // No check is made, so the fragment holds exactly what is passed, including null.
    instance.appointmentFilterSelPresenter = appointmentFilterSelPresenter;
  }
}
