/*
 * Yields MyAppointmentsMainPresenter objects for Dagger, fetching a
 * MyAppointmentsMainContract.InteractorInput from the stored provider at each get() and handing it
 * to the presenter constructor via newInstance.
 */
package com.galsalia.sw360.presenter.my_appointments;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsMainPresenter_Factory implements Factory<MyAppointmentsMainPresenter> {
  /**
   * Kept unresolved until get(), so building the factory does not create an interactor.
   */
  private final Provider<MyAppointmentsMainContract.InteractorInput> interactorProvider;

  public MyAppointmentsMainPresenter_Factory(
      Provider<MyAppointmentsMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAppointmentsMainPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static MyAppointmentsMainPresenter_Factory create(
      Provider<MyAppointmentsMainContract.InteractorInput> interactorProvider) {
    // Returns a fresh factory on each call; nothing is cached here.
    return new MyAppointmentsMainPresenter_Factory(interactorProvider);
  }

  public static MyAppointmentsMainPresenter newInstance(
      MyAppointmentsMainContract.InteractorInput interactor) {
    return new MyAppointmentsMainPresenter(interactor);
  }
}
