/*
 * Builds the AppoinmentHomeConfirmContract.InteractorOutput for Dagger. get() first draws an
 * InteractorInput from the stored Provider, then passes it through the static provide method to
 * PresenterModules. The module and the provider are fixed at construction and shared by all calls.
 * Nothing is cached here, so every get() reaches the module again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideAppoinmentHomeConfirmPresenterFactory
  implements Factory<AppoinmentHomeConfirmContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Supplies the InteractorInput argument the module needs and is asked once per get(), so its own
   * scoping decides whether inputs are shared.
   */
  private final Provider<AppoinmentHomeConfirmContract.InteractorInput> appoinmentHomeConfirmPresenterProvider;
  
  public PresenterModules_ProvideAppoinmentHomeConfirmPresenterFactory(PresenterModules module, Provider<AppoinmentHomeConfirmContract.InteractorInput> provider)
  {
    this.module = module;
    this.appoinmentHomeConfirmPresenterProvider = provider;
  }
  
  @Override
  public AppoinmentHomeConfirmContract.InteractorOutput get()
  {
    return provideAppoinmentHomeConfirmPresenter(this.module, this.appoinmentHomeConfirmPresenterProvider.get());
  }
  
  public static PresenterModules_ProvideAppoinmentHomeConfirmPresenterFactory create(PresenterModules module, Provider<AppoinmentHomeConfirmContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideAppoinmentHomeConfirmPresenterFactory(module, provider);
  }
  
  public static AppoinmentHomeConfirmContract.InteractorOutput provideAppoinmentHomeConfirmPresenter(PresenterModules module, AppoinmentHomeConfirmContract.InteractorInput input)
  {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning.
    return Preconditions.checkNotNull(module.provideAppoinmentHomeConfirmPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
