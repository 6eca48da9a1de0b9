/*
 * Fills an AppointmentServicesCategoryFragment's appointmentServicesCategoryPresenter field.
 * create and the constructor store a Provider of the presenter. injectMembers requests one
 * presenter from it and forwards it to the static setter, which does the assignment and can also
 * be called on its own.
 */
package com.galsalia.sw360.view.appointment;

import com.galsalia.sw360.presenter.appointment.AppointmentServicesCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServicesCategoryFragment_MembersInjector implements MembersInjector<AppointmentServicesCategoryFragment> {
  private final Provider<AppointmentServicesCategoryPresenter> appointmentServicesCategoryPresenterProvider;

  public AppointmentServicesCategoryFragment_MembersInjector(Provider<AppointmentServicesCategoryPresenter> appointmentServicesCategoryPresenterProvider) {
    this.appointmentServicesCategoryPresenterProvider = appointmentServicesCategoryPresenterProvider;
  }

  /**
   * Only wraps the provider; no presenter is requested until injectMembers runs.
   */
  public static MembersInjector<AppointmentServicesCategoryFragment> create(Provider<AppointmentServicesCategoryPresenter> appointmentServicesCategoryPresenterProvider) {
    return new AppointmentServicesCategoryFragment_MembersInjector(appointmentServicesCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentServicesCategoryFragment instance) {
    injectAppointmentServicesCategoryPresenter(instance, appointmentServicesCategoryPresenterProvider.get());
  }

  /**
   * Writes the field as given, with no null check, replacing any presenter set earlier.
   */
  public static void injectAppointmentServicesCategoryPresenter(AppointmentServicesCategoryFragment instance, AppointmentServicesCategoryPresenter appointmentServicesCategoryPresenter) {
    instance.appointmentServicesCategoryPresenter = appointmentServicesCategoryPresenter;
  }
}
