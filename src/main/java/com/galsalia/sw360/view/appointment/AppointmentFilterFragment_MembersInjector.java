/*
 * Writes an AppointmentFilterPresenter into an AppointmentFilterFragment's field. The constructor
 * and create keep a Provider, and injectMembers obtains a presenter from it on each call. The
 * static injectAppointmentFilterPresenter does the assignment, and other code can also call it
 * with a presenter it already has.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFilterFragment_MembersInjector implements MembersInjector<AppointmentFilterFragment> {
  private final Provider<AppointmentFilterPresenter> appointmentFilterPresenterProvider;

  public AppointmentFilterFragment_MembersInjector(Provider<AppointmentFilterPresenter> appointmentFilterPresenterProvider) {
    this.appointmentFilterPresenterProvider = appointmentFilterPresenterProvider;
  }

  public static MembersInjector<AppointmentFilterFragment> create(Provider<AppointmentFilterPresenter> appointmentFilterPresenterProvider) {
    return new AppointmentFilterFragment_MembersInjector(appointmentFilterPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentFilterFragment instance) {
    // Calling injectMembers twice replaces the first presenter with a second one from the
    // provider.
    injectAppointmentFilterPresenter(instance, appointmentFilterPresenterProvider.get());
  }

  public static void injectAppointmentFilterPresenter(AppointmentFilterFragment instance, AppointmentFilterPresenter appointmentFilterPresenter) {
    instance.appointmentFilterPresenter = appointmentFilterPresenter;
  }
}
