/*
 * Supplies SedeMainInteractor objects through Dagger's Factory interface and combines two
 * dependencies, a classification-type repository and an addresses repository, each held as a
 * provider and resolved on every get.
 */
package com.galsalia.sw360.interactor.sede;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SedeMainInteractor_Factory implements Factory<SedeMainInteractor> {
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassifiProvider;

  private final Provider<MyAddressesRepositoryContract.Input> repoAddressProvider;

  public SedeMainInteractor_Factory(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassifiProvider,
      Provider<MyAddressesRepositoryContract.Input> repoAddressProvider) {
    this.repoClassifiProvider = repoClassifiProvider;
    this.repoAddressProvider = repoAddressProvider;
  }

  @Override
  public SedeMainInteractor get() {
    // Java evaluates the arguments left to right, so the classification provider is resolved first
    // and fills the constructor's first parameter, and the addresses provider fills the second.
    return newInstance(repoClassifiProvider.get(), repoAddressProvider.get());
  }

  public static SedeMainInteractor_Factory create(
      Provider<ClassificationTypeRepositoryContract.Input> repoClassifiProvider,
      Provider<MyAddressesRepositoryContract.Input> repoAddressProvider) {
    return new SedeMainInteractor_Factory(repoClassifiProvider, repoAddressProvider);
  }

  /**
   * Both repositories must already be resolved here, and their order matches the two-provider
   * constructor and create.
   */
  public static SedeMainInteractor newInstance(
      ClassificationTypeRepositoryContract.Input repoClassifi,
      MyAddressesRepositoryContract.Input repoAddress) {
    return new SedeMainInteractor(repoClassifi, repoAddress);
  }
}
