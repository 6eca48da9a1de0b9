/*
 * Connects a MyAppointmentsBillFragment to its MyAppointmentsBillPresenter. The injector holds a
 * provider, and on injectMembers it requests a presenter and stores it in the fragment's field
 * through the static helper.
 */
package com.galsalia.sw360.view.my_appointments;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsBillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentsBillFragment_MembersInjector implements MembersInjector<MyAppointmentsBillFragment> {
  private final Provider<MyAppointmentsBillPresenter> myAppointmentsBillPresenterProvider;

  public MyAppointmentsBillFragment_MembersInjector(
      Provider<MyAppointmentsBillPresenter> myAppointmentsBillPresenterProvider) {
    // The injector keeps no other state, so one instance can inject many fragments in turn.
    this.myAppointmentsBillPresenterProvider = myAppointmentsBillPresenterProvider;
  }

  public static MembersInjector<MyAppointmentsBillFragment> create(
      Provider<MyAppointmentsBillPresenter> myAppointmentsBillPresenterProvider) {
    return new MyAppointmentsBillFragment_MembersInjector(myAppointmentsBillPresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentsBillFragment instance) {
    injectMyAppointmentsBillPresenter(instance, myAppointmentsBillPresenterProvider.get());
  }

  public static void injectMyAppointmentsBillPresenter(
      MyAppointmentsBillFragment instance, MyAppointmentsBillPresenter myAppointmentsBillPresenter) {
    // Accepts null, and any previously set presenter is discarded.
    instance.myAppointmentsBillPresenter = myAppointmentsBillPresenter;
  }
}
