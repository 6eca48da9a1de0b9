/*
 * Assigns an AppointmentFilterSelOptPresenter to the matching field of an
 * AppointmentFilterSelOptFragment. The Provider kept by the constructor is queried once per
 * injectMembers call. The presenter it yields goes through the static
 * injectAppointmentFilterSelOptPresenter, which makes the only write.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelOptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFilterSelOptFragment_MembersInjector implements MembersInjector<AppointmentFilterSelOptFragment> {
  private final Provider<AppointmentFilterSelOptPresenter> appointmentFilterSelOptPresenterProvider;

  public AppointmentFilterSelOptFragment_MembersInjector(Provider<AppointmentFilterSelOptPresenter> appointmentFilterSelOptPresenterProvider) {
    this.appointmentFilterSelOptPresenterProvider = appointmentFilterSelOptPresenterProvider;
  }

  public static MembersInjector<AppointmentFilterSelOptFragment> create(Provider<AppointmentFilterSelOptPresenter> appointmentFilterSelOptPresenterProvider) {
    return new AppointmentFilterSelOptFragment_MembersInjector(appointmentFilterSelOptPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentFilterSelOptFragment instance) {
    // The fragment must already exist, since only its field is set here; nothing in this class
    // creates or attaches the fragment.
    injectAppointmentFilterSelOptPresenter(instance, appointmentFilterSelOptPresenterProvider.get());
  }

  public static void injectAppointmentFilterSelOptPresenter(AppointmentFilterSelOptFragment instance, AppointmentFilterSelOptPresenter appointmentFilterSelOptPresenter) {
    instance.appointmentFilterSelOptPresenter = appointmentFilterSelOptPresenter;
  }
}
