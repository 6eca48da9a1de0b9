/*
 * Injects a MyAppointmentsPresenter into a MyAppointmentsActivity. Construction only stores the
 * provider, and the presenter is obtained and assigned when injectMembers is called.
 */
package com.galsalia.sw360.view.my_appointments;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentsActivity_MembersInjector implements MembersInjector<MyAppointmentsActivity> {
  private final Provider<MyAppointmentsPresenter> myAppointmentsPresenterProvider;

  public MyAppointmentsActivity_MembersInjector(
      Provider<MyAppointmentsPresenter> myAppointmentsPresenterProvider) {
    // No null check here, so a null provider fails only later, with a NullPointerException at the
    // get() call in injectMembers.
    this.myAppointmentsPresenterProvider = myAppointmentsPresenterProvider;
  }

  public static MembersInjector<MyAppointmentsActivity> create(
      Provider<MyAppointmentsPresenter> myAppointmentsPresenterProvider) {
    return new MyAppointmentsActivity_MembersInjector(myAppointmentsPresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentsActivity instance) {
    injectMyAppointmentsPresenter(instance, myAppointmentsPresenterProvider.get());
  }

  public static void injectMyAppointmentsPresenter(
      MyAppointmentsActivity instance, MyAppointmentsPresenter myAppointmentsPresenter) {
    // Code in the activity that reads this field before injection runs sees the field's earlier
    // value.
    instance.myAppointmentsPresenter = myAppointmentsPresenter;
  }
}
