/*
 * Creates AppointmentServicesStyleInteractor from a single classification-type repository input.
 * The constructor or create stores the provider without resolving it. get() resolves the provider
 * and passes the result to newInstance, which runs the interactor constructor and returns a new
 * instance per call.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesStyleInteractor_Factory implements Factory<AppointmentServicesStyleInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public AppointmentServicesStyleInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public AppointmentServicesStyleInteractor get() {
    // Resolving inside get() rather than in the constructor defers any failure of the provider
    // until an interactor is actually requested.
    return newInstance(repoClassificationTypeProvider.get());
  }

  public static AppointmentServicesStyleInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new AppointmentServicesStyleInteractor_Factory(repoClassificationTypeProvider);
  }

  /**
   * Takes an already-resolved input, letting callers construct the interactor without going
   * through a Provider.
   */
  public static AppointmentServicesStyleInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new AppointmentServicesStyleInteractor(repoClassificationType);
  }
}
