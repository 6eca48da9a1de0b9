/*
 * Injects an AppointmentMainPresenter into an AppointmentMainFragment. The stored Provider is the
 * only field; injectMembers takes a presenter from it and hands it to the static setter, which
 * writes appointmentMainPresenter.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentMainFragment_MembersInjector implements MembersInjector<AppointmentMainFragment> {
  private final Provider<AppointmentMainPresenter> appointmentMainPresenterProvider;

  public AppointmentMainFragment_MembersInjector(Provider<AppointmentMainPresenter> appointmentMainPresenterProvider) {
    this.appointmentMainPresenterProvider = appointmentMainPresenterProvider;
  }

  public static MembersInjector<AppointmentMainFragment> create(Provider<AppointmentMainPresenter> appointmentMainPresenterProvider) {
    return new AppointmentMainFragment_MembersInjector(appointmentMainPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentMainFragment instance) {
    injectAppointmentMainPresenter(instance, appointmentMainPresenterProvider.get());
  }

  /**
   * Usable without an instance of this class, so a caller can set the presenter directly; there is
   * no null check and any earlier value is overwritten.
   */
  public static void injectAppointmentMainPresenter(AppointmentMainFragment instance, AppointmentMainPresenter appointmentMainPresenter) {
    instance.appointmentMainPresenter = appointmentMainPresenter;
  }
}
