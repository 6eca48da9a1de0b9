/*
 * Builds AppointmentMainInteractor from a MyAddresses repository input and a classification-type
 * repository input. The factory keeps one Provider for each and resolves them only inside get().
 * get() then calls newInstance, which runs the interactor constructor with the addresses input
 * first and the classification-type input second.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentMainInteractor_Factory implements Factory<AppointmentMainInteractor> {
  private final Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public AppointmentMainInteractor_Factory(Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.repoMyAddressProvider = repoMyAddressProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public AppointmentMainInteractor get() {
    // The addresses provider is resolved before the classification-type provider. Both are queried
    // on every call and nothing is cached.
    return newInstance(repoMyAddressProvider.get(), repoClassificationTypeProvider.get());
  }

  public static AppointmentMainInteractor_Factory create(
      Provider<MyAddressesRepositoryContract.Input> repoMyAddressProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new AppointmentMainInteractor_Factory(repoMyAddressProvider, repoClassificationTypeProvider);
  }

  /**
   * Static entry point for building the interactor from already-resolved inputs; the argument
   * order must match the AppointmentMainInteractor constructor.
   */
  public static AppointmentMainInteractor newInstance(MyAddressesRepositoryContract.Input repoMyAddress,
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return new AppointmentMainInteractor(repoMyAddress, repoClassificationType);
  }
}
