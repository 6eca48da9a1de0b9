/*
 * Creates AppointmentServicesCategoryInteractor around a classification-type repository input. The
 * AppointmentServicesInteractor and AppointmentServicesStyleInteractor factories take the same
 * single dependency. create or the constructor stores the provider, get() resolves it, and
 * newInstance calls the interactor constructor.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesCategoryInteractor_Factory implements Factory<AppointmentServicesCategoryInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public AppointmentServicesCategoryInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public AppointmentServicesCategoryInteractor get() {
    // An exception from the provider propagates out of get() before any interactor exists.
    return newInstance(repoClassificationTypeProvider.get());
  }

  public static AppointmentServicesCategoryInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new AppointmentServicesCategoryInteractor_Factory(repoClassificationTypeProvider);
  }

  public static AppointmentServicesCategoryInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new AppointmentServicesCategoryInteractor(repoClassificationType);
  }
}
