/*
 * Builds MyAppointmentsBillInteractor objects for Dagger from one provider of the agendamate
 * repository input.
 */
package com.galsalia.sw360.interactor.my_appointments;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsBillInteractor_Factory implements Factory<MyAppointmentsBillInteractor> {
  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  public MyAppointmentsBillInteractor_Factory(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    this.repoAgendamateProvider = repoAgendamateProvider;
  }

  /**
   * Every call asks the provider anew and returns a fresh interactor; nothing built here is
   * reused.
   */
  @Override
  public MyAppointmentsBillInteractor get() {
    return newInstance(repoAgendamateProvider.get());
  }

  public static MyAppointmentsBillInteractor_Factory create(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    return new MyAppointmentsBillInteractor_Factory(repoAgendamateProvider);
  }

  /**
   * Builds the interactor from a given input without touching any provider. The argument is passed
   * on unchecked.
   */
  public static MyAppointmentsBillInteractor newInstance(
      AgendamateRepositoryContract.Input repoAgendamateInput) {
    return new MyAppointmentsBillInteractor(repoAgendamateInput);
  }
}
