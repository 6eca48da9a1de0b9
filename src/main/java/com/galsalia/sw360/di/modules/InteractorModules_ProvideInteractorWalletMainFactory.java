/*
 * Produces a WalletMainContract.InteractorInput. Each get() obtains a classification-type
 * repository from the Provider and passes it, with the held InteractorModules, to the static
 * provideInteractorWalletMain. That method invokes the module method and throws
 * NullPointerException if it returns null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.wallet.WalletMainContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorWalletMainFactory implements Factory<WalletMainContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Kept as a Provider so the repository is looked up at get() time, not when the factory is
   * built.
   */
  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  public InteractorModules_ProvideInteractorWalletMainFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public WalletMainContract.InteractorInput get() {
    // The repository lookup happens first, then the module call through the static helper.
    return provideInteractorWalletMain(module, classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorWalletMainFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    return new InteractorModules_ProvideInteractorWalletMainFactory(module, classificationTypeRepositoryProvider);
  }

  public static WalletMainContract.InteractorInput provideInteractorWalletMain(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // A null from InteractorModules.provideInteractorWalletMain stops here with the message below
    // rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideInteractorWalletMain(classificationTypeRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
