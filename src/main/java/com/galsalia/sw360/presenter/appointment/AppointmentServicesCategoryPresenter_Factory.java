/*
 * Supplies AppointmentServicesCategoryPresenter objects to Dagger by deferring to a stored
 * interactor provider: construction or create only records the provider, and each get call obtains
 * an interactor and routes it through newInstance to a new presenter.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesCategoryPresenter_Factory implements Factory<AppointmentServicesCategoryPresenter> {
  private final Provider<AppointmentServicesCategoryContract.InteractorInput> interactorProvider;

  public AppointmentServicesCategoryPresenter_Factory(Provider<AppointmentServicesCategoryContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentServicesCategoryPresenter get() {
    // Whether presenters share an interactor depends on the provider passed in, since this line
    // asks it anew on every call.
    return newInstance(interactorProvider.get());
  }

  public static AppointmentServicesCategoryPresenter_Factory create(
          Provider<AppointmentServicesCategoryContract.InteractorInput> interactorProvider) {
    return new AppointmentServicesCategoryPresenter_Factory(interactorProvider);
  }

  public static AppointmentServicesCategoryPresenter newInstance(AppointmentServicesCategoryContract.InteractorInput interactor) {
    return new AppointmentServicesCategoryPresenter(interactor);
  }
}
