/*
 * Supplies SedeInfoInteractor objects through Dagger's Factory interface: on each get it resolves
 * a classification-type repository from the stored provider and passes it to the constructor
 * through newInstance.
 */
package com.galsalia.sw360.interactor.sede;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SedeInfoInteractor_Factory implements Factory<SedeInfoInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public SedeInfoInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public SedeInfoInteractor get() {
    // A new interactor is built on each call, and which repository instance it receives depends on
    // the provider's scope, not on this factory.
    return newInstance(repoClassificationTypeProvider.get());
  }

  public static SedeInfoInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new SedeInfoInteractor_Factory(repoClassificationTypeProvider);
  }

  /**
   * Builds the interactor without a provider when the repository is already at hand.
   */
  public static SedeInfoInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new SedeInfoInteractor(repoClassificationType);
  }
}
