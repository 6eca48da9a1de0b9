/*
 * Supplies AppointmentMainPresenter objects through Dagger's Factory interface: the interactor
 * provider captured by create is read on each get call, and the interactor it yields goes straight
 * into the presenter constructor via newInstance.
 */
package com.galsalia.sw360.presenter.appointment;

import com.galsalia.sw360.contract.appointment.AppointmentMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentMainPresenter_Factory implements Factory<AppointmentMainPresenter> {
  private final Provider<AppointmentMainContract.InteractorInput> interactorProvider;

  public AppointmentMainPresenter_Factory(Provider<AppointmentMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentMainPresenter get() {
    // No caching is done here, so two get calls give two distinct presenters.
    return newInstance(interactorProvider.get());
  }

  public static AppointmentMainPresenter_Factory create(
          Provider<AppointmentMainContract.InteractorInput> interactorProvider) {
    return new AppointmentMainPresenter_Factory(interactorProvider);
  }

  public static AppointmentMainPresenter newInstance(AppointmentMainContract.InteractorInput interactor) {
    return new AppointmentMainPresenter(interactor);
  }
}
