/*
 * Supplies an AppointmentServicesCategoryContract.InteractorInput using a classification-type
 * repository. Each get() takes one repository from the Provider and passes it with the held
 * InteractorModules into the static provideInteractorServicesCategory. That method's null check
 * turns a null module result into NullPointerException.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so callers only see get(); the module and provider are fixed at construction
 * and cannot be swapped later.
 */
public final class InteractorModules_ProvideInteractorServicesCategoryFactory implements Factory<AppointmentServicesCategoryContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  public InteractorModules_ProvideInteractorServicesCategoryFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public AppointmentServicesCategoryContract.InteractorInput get() {
    // Calls the provider once per get() and does not store the result.
    return provideInteractorServicesCategory(module, classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorServicesCategoryFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    // Has the same effect as the public constructor, offered as a static method so wiring code can
    // build the factory without naming the constructor.
    return new InteractorModules_ProvideInteractorServicesCategoryFactory(module, classificationTypeRepositoryProvider);
  }

  public static AppointmentServicesCategoryContract.InteractorInput provideInteractorServicesCategory(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // Delegates to InteractorModules.provideInteractorServicesCategory and returns its result
    // unchanged unless it is null.
    return Preconditions.checkNotNull(
        instance.provideInteractorServicesCategory(classificationTypeRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
