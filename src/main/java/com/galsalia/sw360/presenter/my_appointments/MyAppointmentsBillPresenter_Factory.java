/*
 * Supplies MyAppointmentsBillPresenter objects to Dagger by pairing a stored interactor provider
 * with the presenter constructor; get() resolves the provider each time and delegates to
 * newInstance.
 */
package com.galsalia.sw360.presenter.my_appointments;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsBillPresenter_Factory implements Factory<MyAppointmentsBillPresenter> {
  private final Provider<MyAppointmentsBillContract.InteractorInput> interactorProvider;

  public MyAppointmentsBillPresenter_Factory(
      Provider<MyAppointmentsBillContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAppointmentsBillPresenter get() {
    // Every call builds a new presenter, because newInstance always calls the constructor.
    return newInstance(interactorProvider.get());
  }

  /**
   * Wraps the given provider without resolving it, so no interactor is requested until get().
   */
  public static MyAppointmentsBillPresenter_Factory create(
      Provider<MyAppointmentsBillContract.InteractorInput> interactorProvider) {
    return new MyAppointmentsBillPresenter_Factory(interactorProvider);
  }

  public static MyAppointmentsBillPresenter newInstance(
      MyAppointmentsBillContract.InteractorInput interactor) {
    return new MyAppointmentsBillPresenter(interactor);
  }
}
