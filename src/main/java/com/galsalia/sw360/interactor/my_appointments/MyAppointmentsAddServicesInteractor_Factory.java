/*
 * Builds MyAppointmentsAddServicesInteractor objects for Dagger from one provider of the
 * agendamate repository input.
 */
package com.galsalia.sw360.interactor.my_appointments;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsAddServicesInteractor_Factory implements Factory<MyAppointmentsAddServicesInteractor> {
  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  public MyAppointmentsAddServicesInteractor_Factory(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    this.repoAgendamateProvider = repoAgendamateProvider;
  }

  /**
   * Resolves the agendamate provider on each call and wraps the result in a new interactor. Any
   * exception from the provider reaches the caller before construction.
   */
  @Override
  public MyAppointmentsAddServicesInteractor get() {
    return newInstance(repoAgendamateProvider.get());
  }

  public static MyAppointmentsAddServicesInteractor_Factory create(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    return new MyAppointmentsAddServicesInteractor_Factory(repoAgendamateProvider);
  }

  /**
   * Takes an agendamate input that is already resolved and builds the interactor directly; create,
   * by contrast, only stores a provider.
   */
  public static MyAppointmentsAddServicesInteractor newInstance(
      AgendamateRepositoryContract.Input repoAgendamateInput) {
    return new MyAppointmentsAddServicesInteractor(repoAgendamateInput);
  }
}
