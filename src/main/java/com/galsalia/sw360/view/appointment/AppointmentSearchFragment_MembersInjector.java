/*
 * Gives an AppointmentSearchFragment its AppointmentSearchPresenter. The Provider held in the only
 * field is asked for a presenter inside injectMembers. That value goes to the static
 * injectAppointmentSearchPresenter, which assigns appointmentSearchPresenter on the fragment.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentSearchFragment_MembersInjector implements MembersInjector<AppointmentSearchFragment> {
  private final Provider<AppointmentSearchPresenter> appointmentSearchPresenterProvider;

  public AppointmentSearchFragment_MembersInjector(Provider<AppointmentSearchPresenter> appointmentSearchPresenterProvider) {
    this.appointmentSearchPresenterProvider = appointmentSearchPresenterProvider;
  }

  public static MembersInjector<AppointmentSearchFragment> create(Provider<AppointmentSearchPresenter> appointmentSearchPresenterProvider) {
    return new AppointmentSearchFragment_MembersInjector(appointmentSearchPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentSearchFragment instance) {
    // There is one get() per call, so injecting the same fragment again replaces its presenter
    // with whatever the provider returns next.
    injectAppointmentSearchPresenter(instance, appointmentSearchPresenterProvider.get());
  }

  public static void injectAppointmentSearchPresenter(AppointmentSearchFragment instance, AppointmentSearchPresenter appointmentSearchPresenter) {
    instance.appointmentSearchPresenter = appointmentSearchPresenter;
  }
}
