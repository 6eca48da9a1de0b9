/*
 * Injects an AppointmentPresenter into an AppointmentActivity. injectMembers pulls a presenter
 * from the stored Provider and delegates to injectAppointmentPresenter, which sets the activity's
 * appointmentPresenter field directly.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentActivity_MembersInjector implements MembersInjector<AppointmentActivity> {
  private final Provider<AppointmentPresenter> appointmentPresenterProvider;

  public AppointmentActivity_MembersInjector(Provider<AppointmentPresenter> appointmentPresenterProvider) {
    this.appointmentPresenterProvider = appointmentPresenterProvider;
  }

  public static MembersInjector<AppointmentActivity> create(Provider<AppointmentPresenter> appointmentPresenterProvider) {
    return new AppointmentActivity_MembersInjector(appointmentPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentActivity instance) {
    // get() is called here, at injection time, so the provider's own behaviour decides whether
    // separate activities end up sharing one presenter.
    injectAppointmentPresenter(instance, appointmentPresenterProvider.get());
  }

  public static void injectAppointmentPresenter(AppointmentActivity instance, AppointmentPresenter appointmentPresenter) {
    instance.appointmentPresenter = appointmentPresenter;
  }
}
