/*
 * Injects an AppointmentServicesPresenter into an AppointmentServicesFragment. injectMembers takes
 * one presenter from the Provider stored at construction and passes it to
 * injectAppointmentServicesPresenter, which sets the fragment's appointmentServicesPresenter field
 * directly.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentServicesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServicesFragment_MembersInjector implements MembersInjector<AppointmentServicesFragment> {
  private final Provider<AppointmentServicesPresenter> appointmentServicesPresenterProvider;

  public AppointmentServicesFragment_MembersInjector(Provider<AppointmentServicesPresenter> appointmentServicesPresenterProvider) {
    this.appointmentServicesPresenterProvider = appointmentServicesPresenterProvider;
  }

  public static MembersInjector<AppointmentServicesFragment> create(Provider<AppointmentServicesPresenter> appointmentServicesPresenterProvider) {
    return new AppointmentServicesFragment_MembersInjector(appointmentServicesPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentServicesFragment instance) {
    // The provider is read at each call rather than once at construction, so each injection gets
    // whatever instance the provider yields at that moment.
    injectAppointmentServicesPresenter(instance, appointmentServicesPresenterProvider.get());
  }

  public static void injectAppointmentServicesPresenter(AppointmentServicesFragment instance, AppointmentServicesPresenter appointmentServicesPresenter) {
    // Assigned with no null check.
    instance.appointmentServicesPresenter = appointmentServicesPresenter;
  }
}
