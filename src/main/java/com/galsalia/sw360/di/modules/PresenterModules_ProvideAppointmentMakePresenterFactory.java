/*
 * Produces the AppointmentMakeContract.InteractorOutput for Dagger from an InteractorInput. get()
 * pulls that input from the stored Provider, then sends it with the module to the static provide
 * method. That method calls PresenterModules and rejects a null result. Module and provider are
 * set once at construction and reused by every call.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentMakeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideAppointmentMakePresenterFactory
  implements Factory<AppointmentMakeContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Source of the InteractorInput handed to provideAppointmentMakePresenter. It is queried on each
   * get(), so a fresh or shared input depends on how it is scoped.
   */
  private final Provider<AppointmentMakeContract.InteractorInput> appointmentMakeInteractorProvider;
  
  public PresenterModules_ProvideAppointmentMakePresenterFactory(PresenterModules module, Provider<AppointmentMakeContract.InteractorInput> provider)
  {
    this.module = module;
    this.appointmentMakeInteractorProvider = provider;
  }
  
  @Override
  public AppointmentMakeContract.InteractorOutput get()
  {
    return provideAppointmentMakePresenter(this.module, this.appointmentMakeInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideAppointmentMakePresenterFactory create(PresenterModules module, Provider<AppointmentMakeContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideAppointmentMakePresenterFactory(module, provider);
  }
  
  public static AppointmentMakeContract.InteractorOutput provideAppointmentMakePresenter(PresenterModules module, AppointmentMakeContract.InteractorInput input)
  {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAppointmentMakePresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
