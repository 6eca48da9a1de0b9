/*
 * Supplies an AppointmentServicesStyleFragment with an AppointmentServicesStylePresenter. The
 * Provider held since construction is queried in injectMembers. The presenter it returns goes
 * through the static injectAppointmentServicesStylePresenter, the one place that writes the
 * fragment's field.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentServicesStylePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServicesStyleFragment_MembersInjector implements MembersInjector<AppointmentServicesStyleFragment> {
  private final Provider<AppointmentServicesStylePresenter> appointmentServicesStylePresenterProvider;

  /**
   * Keeping the provider instead of a presenter lets one injector serve many fragments, with a
   * separate get() call for each.
   */
  public AppointmentServicesStyleFragment_MembersInjector(Provider<AppointmentServicesStylePresenter> appointmentServicesStylePresenterProvider) {
    this.appointmentServicesStylePresenterProvider = appointmentServicesStylePresenterProvider;
  }

  public static MembersInjector<AppointmentServicesStyleFragment> create(Provider<AppointmentServicesStylePresenter> appointmentServicesStylePresenterProvider) {
    return new AppointmentServicesStyleFragment_MembersInjector(appointmentServicesStylePresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentServicesStyleFragment instance) {
    injectAppointmentServicesStylePresenter(instance, appointmentServicesStylePresenterProvider.get());
  }

  public static void injectAppointmentServicesStylePresenter(AppointmentServicesStyleFragment instance, AppointmentServicesStylePresenter appointmentServicesStylePresenter) {
    // A null presenter is stored as is.
    instance.appointmentServicesStylePresenter = appointmentServicesStylePresenter;
  }
}
