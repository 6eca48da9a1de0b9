/*
 * Produces a SedeInfoContract.InteractorInput. get() obtains a
 * ClassificationTypeRepositoryContract.Input from the stored Provider and passes it, with the
 * stored InteractorModules, to the static provideInteractorSedeInfo. That method calls the module
 * and turns a null result into an exception.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.sede.SedeInfoContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorSedeInfoFactory implements Factory<SedeInfoContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * The same classification-type repository type also feeds the SedeMain, services and wallet
   * factories in this package.
   */
  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  public InteractorModules_ProvideInteractorSedeInfoFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public SedeInfoContract.InteractorInput get() {
    // The repository is fetched on every get(), so the factory keeps no reference to a resolved
    // repository between calls.
    return provideInteractorSedeInfo(module, classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorSedeInfoFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    return new InteractorModules_ProvideInteractorSedeInfoFactory(module, classificationTypeRepositoryProvider);
  }

  public static SedeInfoContract.InteractorInput provideInteractorSedeInfo(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // Fails with NullPointerException and the message below when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideInteractorSedeInfo(classificationTypeRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
