/*
 * Assigns a MyAppointmentsMainPresenter to a MyAppointmentsMainFragment. The stored provider is
 * read on each injectMembers call, and the result is written to the fragment's
 * myaAppointmentsMainPresenter field through the static method.
 */
package com.galsalia.sw360.view.my_appointments;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentsMainFragment_MembersInjector implements MembersInjector<MyAppointmentsMainFragment> {
  private final Provider<MyAppointmentsMainPresenter> myaAppointmentsMainPresenterProvider;

  public MyAppointmentsMainFragment_MembersInjector(
      Provider<MyAppointmentsMainPresenter> myaAppointmentsMainPresenterProvider) {
    this.myaAppointmentsMainPresenterProvider = myaAppointmentsMainPresenterProvider;
  }

  public static MembersInjector<MyAppointmentsMainFragment> create(
      Provider<MyAppointmentsMainPresenter> myaAppointmentsMainPresenterProvider) {
    // Static factory returning the MembersInjector interface; it behaves the same as calling the
    // constructor.
    return new MyAppointmentsMainFragment_MembersInjector(myaAppointmentsMainPresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentsMainFragment instance) {
    // get() is called once per fragment injected, so the provider's binding decides whether
    // fragments share a presenter.
    injectMyaAppointmentsMainPresenter(instance, myaAppointmentsMainPresenterProvider.get());
  }

  public static void injectMyaAppointmentsMainPresenter(
      MyAppointmentsMainFragment instance, MyAppointmentsMainPresenter myaAppointmentsMainPresenter) {
    // Last step of injection; the field is replaced even if it already held a presenter.
    instance.myaAppointmentsMainPresenter = myaAppointmentsMainPresenter;
  }
}
