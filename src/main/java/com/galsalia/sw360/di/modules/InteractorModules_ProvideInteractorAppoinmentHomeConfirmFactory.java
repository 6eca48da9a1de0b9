/*
 * Dagger factory for AppoinmentHomeConfirmContract.InteractorInput that needs nothing beyond the
 * InteractorModules instance. get forwards to the static provideInteractorAppoinmentHomeConfirm,
 * which calls the module's method of the same name and turns a null result into a
 * NullPointerException.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory implements Factory<AppoinmentHomeConfirmContract.InteractorInput> {
  private final InteractorModules module;

  public InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory(
      InteractorModules module) {
    this.module = module;
  }

  @Override
  public AppoinmentHomeConfirmContract.InteractorInput get() {
    return provideInteractorAppoinmentHomeConfirm(module);
  }

  public static InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory create(
      InteractorModules module) {
    return new InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory(module);
  }

  /**
   * Usable without a factory instance; each call asks the module again, so nothing here is cached.
   */
  public static AppoinmentHomeConfirmContract.InteractorInput provideInteractorAppoinmentHomeConfirm(
      InteractorModules instance) {
    return Preconditions.checkNotNull(
        instance.provideInteractorAppoinmentHomeConfirm(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
