/*
 * Assembles a SedeMainContract.InteractorInput from two repositories. get() resolves a
 * classification-type repository and a my-addresses repository from their Providers and forwards
 * both, with InteractorModules, to the static provideInteractorSedeMain. That method calls the
 * module and throws on a null result. Both providers are held for the factory's lifetime and
 * queried anew on each get().
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.sede.SedeMainContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorSedeMainFactory implements Factory<SedeMainContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  /**
   * The constructor, create and the static helper all take the classification provider or
   * repository before the addresses one.
   */
  public InteractorModules_ProvideInteractorSedeMainFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
  }

  @Override
  public SedeMainContract.InteractorInput get() {
    // Java evaluates arguments left to right, so the classification repository is resolved before
    // the addresses repository; if the first provider throws, the second is not queried.
    return provideInteractorSedeMain(module, classificationTypeRepositoryProvider.get(), myAddressesRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorSedeMainFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    return new InteractorModules_ProvideInteractorSedeMainFactory(module, classificationTypeRepositoryProvider, myAddressesRepositoryProvider);
  }

  public static SedeMainContract.InteractorInput provideInteractorSedeMain(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository,
      MyAddressesRepositoryContract.Input myAddressesRepository) {
    // The module receives the repositories in the order classification, then addresses; a null
    // result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideInteractorSedeMain(classificationTypeRepository, myAddressesRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
