/*
 * Provides an UnsuscribeUserContract.InteractorInput. get() pulls an
 * UnsuscribeUserRepositoryContract.Input from the stored Provider and passes it, with the stored
 * InteractorModules, to the static provideInteractorUnsuscribeUser. That method calls the module
 * and converts a null result into NullPointerException.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract;
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorUnsuscribeUserFactory implements Factory<UnsuscribeUserContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * This is the interactor's only dependency besides the module, and it is resolved anew on each
   * get().
   */
  private final Provider<UnsuscribeUserRepositoryContract.Input> unsuscribeUserRepositoryProvider;

  public InteractorModules_ProvideInteractorUnsuscribeUserFactory(
      InteractorModules module,
      Provider<UnsuscribeUserRepositoryContract.Input> unsuscribeUserRepositoryProvider) {
    this.module = module;
    this.unsuscribeUserRepositoryProvider = unsuscribeUserRepositoryProvider;
  }

  @Override
  public UnsuscribeUserContract.InteractorInput get() {
    // Nothing is cached here, so whether the interactor is shared or fresh depends entirely on how
    // the module and provider behave.
    return provideInteractorUnsuscribeUser(module, unsuscribeUserRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorUnsuscribeUserFactory create(
      InteractorModules module,
      Provider<UnsuscribeUserRepositoryContract.Input> unsuscribeUserRepositoryProvider) {
    return new InteractorModules_ProvideInteractorUnsuscribeUserFactory(module, unsuscribeUserRepositoryProvider);
  }

  public static UnsuscribeUserContract.InteractorInput provideInteractorUnsuscribeUser(
      InteractorModules instance,
      UnsuscribeUserRepositoryContract.Input unsuscribeUserRepository) {
    // Returns the module's interactor unchanged when it is non-null; otherwise fails with the
    // message below.
    return Preconditions.checkNotNull(
        instance.provideInteractorUnsuscribeUser(unsuscribeUserRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
