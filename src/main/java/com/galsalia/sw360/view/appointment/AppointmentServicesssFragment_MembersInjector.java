/*
 * Sets an AppointmentServicesssFragment's appointmentServicesPresenter field, which holds an
 * AppointmentServicesssPresenter. The stored Provider is asked for one presenter per injectMembers
 * call. The static injectAppointmentServicesPresenter here takes this fragment type, so it is
 * separate from the same-named method that takes an AppointmentServicesFragment.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentServicesssPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServicesssFragment_MembersInjector implements MembersInjector<AppointmentServicesssFragment> {
  private final Provider<AppointmentServicesssPresenter> appointmentServicesPresenterProvider;

  public AppointmentServicesssFragment_MembersInjector(Provider<AppointmentServicesssPresenter> appointmentServicesPresenterProvider) {
    this.appointmentServicesPresenterProvider = appointmentServicesPresenterProvider;
  }

  public static MembersInjector<AppointmentServicesssFragment> create(Provider<AppointmentServicesssPresenter> appointmentServicesPresenterProvider) {
    return new AppointmentServicesssFragment_MembersInjector(appointmentServicesPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentServicesssFragment instance) {
    injectAppointmentServicesPresenter(instance, appointmentServicesPresenterProvider.get());
  }

  public static void injectAppointmentServicesPresenter(AppointmentServicesssFragment instance, AppointmentServicesssPresenter appointmentServicesPresenter) {
    // Direct assignment with no null check; any earlier presenter is replaced.
    instance.appointmentServicesPresenter = appointmentServicesPresenter;
  }
}
