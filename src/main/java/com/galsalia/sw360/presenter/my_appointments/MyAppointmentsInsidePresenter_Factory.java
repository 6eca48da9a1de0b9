/*
 * Produces MyAppointmentsInsidePresenter objects through Dagger's Factory interface: the
 * constructor stores an interactor provider, get() resolves it on demand, and newInstance does the
 * actual construction.
 */
package com.galsalia.sw360.presenter.my_appointments;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsInsidePresenter_Factory implements Factory<MyAppointmentsInsidePresenter> {
  private final Provider<MyAppointmentsInsideContract.InteractorInput> interactorProvider;

  public MyAppointmentsInsidePresenter_Factory(
      Provider<MyAppointmentsInsideContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAppointmentsInsidePresenter get() {
    // The provider is resolved before construction, so an exception thrown inside it surfaces here
    // and no presenter is built.
    return newInstance(interactorProvider.get());
  }

  public static MyAppointmentsInsidePresenter_Factory create(
      Provider<MyAppointmentsInsideContract.InteractorInput> interactorProvider) {
    return new MyAppointmentsInsidePresenter_Factory(interactorProvider);
  }

  /**
   * Lets callers that already hold an interactor build a presenter without a provider.
   */
  public static MyAppointmentsInsidePresenter newInstance(
      MyAppointmentsInsideContract.InteractorInput interactor) {
    return new MyAppointmentsInsidePresenter(interactor);
  }
}
