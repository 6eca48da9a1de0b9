/*
 * Creates MyAppointmentsAddServicesPresenter objects for Dagger: the factory holds a provider of
 * the interactor, and each get() fetches an interactor from it and passes it to newInstance, which
 * runs the presenter constructor.
 */
package com.galsalia.sw360.presenter.my_appointments;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsAddServicesPresenter_Factory implements Factory<MyAppointmentsAddServicesPresenter> {
  /**
   * Asked again on every get(), so presenters share one interactor only if this provider's binding
   * returns the same object.
   */
  private final Provider<MyAppointmentsAddServicesContract.InteractorInput> interactorProvider;

  public MyAppointmentsAddServicesPresenter_Factory(
      Provider<MyAppointmentsAddServicesContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAppointmentsAddServicesPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static MyAppointmentsAddServicesPresenter_Factory create(
      Provider<MyAppointmentsAddServicesContract.InteractorInput> interactorProvider) {
    return new MyAppointmentsAddServicesPresenter_Factory(interactorProvider);
  }

  public static MyAppointmentsAddServicesPresenter newInstance(
      MyAppointmentsAddServicesContract.InteractorInput interactor) {
    return new MyAppointmentsAddServicesPresenter(interactor);
  }
}
