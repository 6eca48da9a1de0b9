/*
 * Supplies AppointmentServicesInteractor with one classification-type repository input. The
 * factory holds only the provider. Each get() resolves it and delegates to newInstance, which
 * constructs a fresh interactor.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentServicesInteractor_Factory implements Factory<AppointmentServicesInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public AppointmentServicesInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public AppointmentServicesInteractor get() {
    // The provider is asked anew each time, so a differently scoped provider changes whether
    // interactors share one repository.
    return newInstance(repoClassificationTypeProvider.get());
  }

  public static AppointmentServicesInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new AppointmentServicesInteractor_Factory(repoClassificationTypeProvider);
  }

  /**
   * Usable without the factory when the classification-type input is already at hand.
   */
  public static AppointmentServicesInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new AppointmentServicesInteractor(repoClassificationType);
  }
}
