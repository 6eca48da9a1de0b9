/*
 * Supplies a MyAddressesActivity with its presenter. The provider given at construction is asked
 * for a MyAddressesPresenter each time injectMembers runs, and the result is written straight into
 * the activity's field.
 */
package com.galsalia.sw360.view.my_addresses;

import com.galsalia.sw360.presenter.my_addresses.MyAddressesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressesActivity_MembersInjector implements MembersInjector<MyAddressesActivity> {
  /**
   * Kept for the injector's whole life. get() is only called at injection time, so building the
   * injector produces no presenter.
   */
  private final Provider<MyAddressesPresenter> appointmentMyAddressesPresenterProvider;

  public MyAddressesActivity_MembersInjector(
      Provider<MyAddressesPresenter> appointmentMyAddressesPresenterProvider) {
    this.appointmentMyAddressesPresenterProvider = appointmentMyAddressesPresenterProvider;
  }

  public static MembersInjector<MyAddressesActivity> create(
      Provider<MyAddressesPresenter> appointmentMyAddressesPresenterProvider) {
    return new MyAddressesActivity_MembersInjector(appointmentMyAddressesPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressesActivity instance) {
    injectAppointmentMyAddressesPresenter(instance, appointmentMyAddressesPresenterProvider.get());
  }

  /**
   * Static, so the assignment can be done without an injector instance. There is no null check, so
   * a null argument simply leaves the field null.
   */
  public static void injectAppointmentMyAddressesPresenter(
      MyAddressesActivity instance, MyAddressesPresenter appointmentMyAddressesPresenter) {
    instance.appointmentMyAddressesPresenter = appointmentMyAddressesPresenter;
  }
}
