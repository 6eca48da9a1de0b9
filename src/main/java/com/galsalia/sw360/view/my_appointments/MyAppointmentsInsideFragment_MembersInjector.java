/*
 * Supplies a MyAppointmentsInsideFragment with a MyAppointmentsInsidePresenter held in its
 * myaAppointmentsInsidePresenter field. The provider kept by the injector is queried once per
 * injectMembers call, and the result is handed to the static setter.
 */
package com.galsalia.sw360.view.my_appointments;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsInsidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentsInsideFragment_MembersInjector implements MembersInjector<MyAppointmentsInsideFragment> {
  /**
   * The field, the parameters, the setter and the target field all share the
   * myaAppointmentsInsidePresenter spelling, so renaming one means renaming the fragment's field
   * too to keep this compiling.
   */
  private final Provider<MyAppointmentsInsidePresenter> myaAppointmentsInsidePresenterProvider;

  public MyAppointmentsInsideFragment_MembersInjector(
      Provider<MyAppointmentsInsidePresenter> myaAppointmentsInsidePresenterProvider) {
    this.myaAppointmentsInsidePresenterProvider = myaAppointmentsInsidePresenterProvider;
  }

  public static MembersInjector<MyAppointmentsInsideFragment> create(
      Provider<MyAppointmentsInsidePresenter> myaAppointmentsInsidePresenterProvider) {
    return new MyAppointmentsInsideFragment_MembersInjector(myaAppointmentsInsidePresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentsInsideFragment instance) {
    injectMyaAppointmentsInsidePresenter(instance, myaAppointmentsInsidePresenterProvider.get());
  }

  public static void injectMyaAppointmentsInsidePresenter(
      MyAppointmentsInsideFragment instance, MyAppointmentsInsidePresenter myaAppointmentsInsidePresenter) {
    // Plain assignment, so the fragment holds exactly the reference the provider returned.
    instance.myaAppointmentsInsidePresenter = myaAppointmentsInsidePresenter;
  }
}
