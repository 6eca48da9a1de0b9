/*
 * Supplies WalletMainInteractor objects through Dagger's Factory interface; it holds a
 * classification-type repository provider that get resolves and passes to newInstance.
 */
package com.galsalia.sw360.interactor.wallet;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletMainInteractor_Factory implements Factory<WalletMainInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public WalletMainInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public WalletMainInteractor get() {
    // The provider is read at call time, so the repository need not exist when this factory is
    // built, and each call creates a new interactor.
    return newInstance(repoClassificationTypeProvider.get());
  }

  public static WalletMainInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new WalletMainInteractor_Factory(repoClassificationTypeProvider);
  }

  /**
   * Builds the interactor directly for callers that already hold the repository.
   */
  public static WalletMainInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new WalletMainInteractor(repoClassificationType);
  }
}
