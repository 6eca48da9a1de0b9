/*
 * Builds MyAppointmentsInsideInteractor objects for Dagger from two repository inputs,
 * classification type and agendamate, each held as a javax.inject.Provider. get resolves both
 * providers on every call and passes the results through newInstance to the interactor
 * constructor, so each call yields a new interactor. create only stores the providers and resolves
 * nothing until get runs.
 */
package com.galsalia.sw360.interactor.my_appointments;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsInsideInteractor_Factory implements Factory<MyAppointmentsInsideInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  public MyAppointmentsInsideInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.repoAgendamateProvider = repoAgendamateProvider;
  }

  /**
   * Classification type is resolved before agendamate, matching the parameter order of
   * newInstance. If the first provider throws, the second is never asked.
   */
  @Override
  public MyAppointmentsInsideInteractor get() {
    return newInstance(repoClassificationTypeProvider.get(), repoAgendamateProvider.get());
  }

  public static MyAppointmentsInsideInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider) {
    return new MyAppointmentsInsideInteractor_Factory(repoClassificationTypeProvider, repoAgendamateProvider);
  }

  /**
   * Takes both inputs already resolved, in classification-then-agendamate order, and hands them to
   * the constructor unchecked.
   */
  public static MyAppointmentsInsideInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationTypeInput,
      AgendamateRepositoryContract.Input repoAgendamateInput) {
    return new MyAppointmentsInsideInteractor(repoClassificationTypeInput, repoAgendamateInput);
  }
}
