/*
 * Hands out an AppointmentServicesStyleContract.InteractorInput from get(). It resolves a
 * classification-type repository from its Provider and passes it, with the held InteractorModules,
 * to the static provideInteractorServicesStyle. That method calls the module and rejects a null
 * result with NullPointerException.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class and its fields are final, so its wiring is set once by the constructor or create.
 */
public final class InteractorModules_ProvideInteractorServicesStyleFactory implements Factory<AppointmentServicesStyleContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  public InteractorModules_ProvideInteractorServicesStyleFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public AppointmentServicesStyleContract.InteractorInput get() {
    // Each call fetches the repository again; repeated get() calls do not reuse a previously
    // resolved one within this factory.
    return provideInteractorServicesStyle(module, classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorServicesStyleFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    return new InteractorModules_ProvideInteractorServicesStyleFactory(module, classificationTypeRepositoryProvider);
  }

  public static AppointmentServicesStyleContract.InteractorInput provideInteractorServicesStyle(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // Static, so the same construction path can run with an explicit module and repository,
    // skipping the Provider.
    return Preconditions.checkNotNull(
        instance.provideInteractorServicesStyle(classificationTypeRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
