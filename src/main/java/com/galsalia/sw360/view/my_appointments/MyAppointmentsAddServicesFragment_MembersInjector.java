/*
 * Sets the MyAppointmentsAddServicesPresenter on a MyAppointmentsAddServicesFragment. The provider
 * passed to create or the constructor is kept in a final field. Each injectMembers call resolves
 * one presenter from it and hands the write to the static inject method, which must be able to
 * reach the fragment's field from this package.
 */
package com.galsalia.sw360.view.my_appointments;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsAddServicesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentsAddServicesFragment_MembersInjector implements MembersInjector<MyAppointmentsAddServicesFragment> {
  /**
   * Final, so an injector always serves the same provider it was built with.
   */
  private final Provider<MyAppointmentsAddServicesPresenter> myAppointmentsAddServicesPresenterProvider;

  public MyAppointmentsAddServicesFragment_MembersInjector(
      Provider<MyAppointmentsAddServicesPresenter> myAppointmentsAddServicesPresenterProvider) {
    this.myAppointmentsAddServicesPresenterProvider = myAppointmentsAddServicesPresenterProvider;
  }

  public static MembersInjector<MyAppointmentsAddServicesFragment> create(
      Provider<MyAppointmentsAddServicesPresenter> myAppointmentsAddServicesPresenterProvider) {
    return new MyAppointmentsAddServicesFragment_MembersInjector(myAppointmentsAddServicesPresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentsAddServicesFragment instance) {
    // Resolves the presenter and assigns it in one step, and nothing is stored on the injector
    // itself.
    injectMyAppointmentsAddServicesPresenter(instance, myAppointmentsAddServicesPresenterProvider.get());
  }

  public static void injectMyAppointmentsAddServicesPresenter(
      MyAppointmentsAddServicesFragment instance, MyAppointmentsAddServicesPresenter myAppointmentsAddServicesPresenter) {
    instance.myAppointmentsAddServicesPresenter = myAppointmentsAddServicesPresenter;
  }
}
