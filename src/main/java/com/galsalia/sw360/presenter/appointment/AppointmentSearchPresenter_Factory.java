/*
 * Supplies AppointmentSearchPresenter objects to Dagger: the factory keeps a provider of the
 * search interactor, and get resolves it and passes the result to newInstance, which can also be
 * called directly when an interactor is already at hand.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentSearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentSearchPresenter_Factory implements Factory<AppointmentSearchPresenter> {
  /**
   * Final and set once, so a given factory always draws from the same provider.
   */
  private final Provider<AppointmentSearchContract.InteractorInput> interactorProvider;

  public AppointmentSearchPresenter_Factory(Provider<AppointmentSearchContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentSearchPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AppointmentSearchPresenter_Factory create(
          Provider<AppointmentSearchContract.InteractorInput> interactorProvider) {
    return new AppointmentSearchPresenter_Factory(interactorProvider);
  }

  public static AppointmentSearchPresenter newInstance(AppointmentSearchContract.InteractorInput interactor) {
    return new AppointmentSearchPresenter(interactor);
  }
}
