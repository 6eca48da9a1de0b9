/*
 * Builds MyAppointmentsMainInteractor objects for Dagger from two repository inputs, agendamate
 * and classification type, each held as a javax.inject.Provider. get resolves both providers per
 * call and sends the results through newInstance to the constructor, so no interactor is reused.
 * Unlike MyAppointmentsInsideInteractor_Factory, agendamate comes first here, in both the
 * constructor and create.
 */
package com.galsalia.sw360.interactor.my_appointments;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppointmentsMainInteractor_Factory implements Factory<MyAppointmentsMainInteractor> {
  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public MyAppointmentsMainInteractor_Factory(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoAgendamateProvider = repoAgendamateProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  /**
   * Agendamate is resolved before classification type. A throw from the agendamate provider means
   * the classification provider is never called.
   */
  @Override
  public MyAppointmentsMainInteractor get() {
    return newInstance(repoAgendamateProvider.get(), repoClassificationTypeProvider.get());
  }

  public static MyAppointmentsMainInteractor_Factory create(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new MyAppointmentsMainInteractor_Factory(repoAgendamateProvider, repoClassificationTypeProvider);
  }

  /**
   * Direct construction from resolved inputs in agendamate-then-classification order. The inputs
   * are passed on as given.
   */
  public static MyAppointmentsMainInteractor newInstance(
      AgendamateRepositoryContract.Input repoAgendamateInput,
      ClassificationTypeRepositoryContract.Input repoClassificationTypeInput) {
    return new MyAppointmentsMainInteractor(repoAgendamateInput, repoClassificationTypeInput);
  }
}
