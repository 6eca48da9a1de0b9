/*
 * Produces AppointmentSearchInteractor, whose single dependency is an Agendamate repository input.
 * get() resolves that input from the stored provider and passes it to newInstance. Each call
 * therefore builds a new interactor around whatever the provider returns at that moment.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentSearchInteractor_Factory implements Factory<AppointmentSearchInteractor> {
  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  public AppointmentSearchInteractor_Factory(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    this.repoAgendamateProvider = repoAgendamateProvider;
  }

  @Override
  public AppointmentSearchInteractor get() {
    // The provider is not cached here, so repeated get() calls query it again.
    return newInstance(repoAgendamateProvider.get());
  }

  public static AppointmentSearchInteractor_Factory create(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    return new AppointmentSearchInteractor_Factory(repoAgendamateProvider);
  }

  public static AppointmentSearchInteractor newInstance(
      AgendamateRepositoryContract.Input repoAgendamate) {
    return new AppointmentSearchInteractor(repoAgendamate);
  }
}
