/*
 * Supplies the AppointmentSearchContract.InteractorOutput for Dagger. On each get() it first
 * obtains an InteractorInput from the held Provider, then passes module and input to the static
 * provide method. That method calls PresenterModules and refuses a null result. Nothing is cached,
 * so repeated get() calls repeat both the provider lookup and the module call.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentSearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideAppointmentSearchPresenterFactory
  implements Factory<AppointmentSearchContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Yields the InteractorInput argument for provideAppointmentSearchPresenter. It is read inside
   * get(), not at construction, so lookup is delayed until a presenter is needed.
   */
  private final Provider<AppointmentSearchContract.InteractorInput> appointmentSearchInteractorProvider;
  
  public PresenterModules_ProvideAppointmentSearchPresenterFactory(PresenterModules module, Provider<AppointmentSearchContract.InteractorInput> provider)
  {
    this.module = module;
    this.appointmentSearchInteractorProvider = provider;
  }
  
  @Override
  public AppointmentSearchContract.InteractorOutput get()
  {
    return provideAppointmentSearchPresenter(this.module, this.appointmentSearchInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideAppointmentSearchPresenterFactory create(PresenterModules module, Provider<AppointmentSearchContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideAppointmentSearchPresenterFactory(module, provider);
  }
  
  public static AppointmentSearchContract.InteractorOutput provideAppointmentSearchPresenter(PresenterModules module, AppointmentSearchContract.InteractorInput input)
  {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideAppointmentSearchPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
