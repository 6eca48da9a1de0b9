/*
 * Creates an AppointmentServicesContract.InteractorInput for callers of get(). The
 * classification-type repository is fetched from the Provider, then the static
 * provideInteractorServicesMain forwards it to the module's method of the same name. It throws
 * NullPointerException if the module yields null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorServicesMainFactory implements Factory<AppointmentServicesContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Stored unresolved, so any scoping or laziness of the repository is decided by the Provider,
   * not by this factory.
   */
  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  public InteractorModules_ProvideInteractorServicesMainFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public AppointmentServicesContract.InteractorInput get() {
    // Resolves the repository first, then builds the interactor; the factory keeps neither.
    return provideInteractorServicesMain(module, classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorServicesMainFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    return new InteractorModules_ProvideInteractorServicesMainFactory(module, classificationTypeRepositoryProvider);
  }

  public static AppointmentServicesContract.InteractorInput provideInteractorServicesMain(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // A caller sees the message below if the module returns null; otherwise the interactor passes
    // through as is.
    return Preconditions.checkNotNull(
        instance.provideInteractorServicesMain(classificationTypeRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
