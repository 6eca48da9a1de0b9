/*
 * Gives Dagger an AppointmentFilterSelPresenter from
 * PresenterModules.provideAppointmentFilterSelPresenter, with no other dependencies. The module
 * passed to create or the constructor is the one every later get() uses, and each call goes back
 * to it, since no value is stored.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAppointmentFilterSelPresenterFactory
  implements Factory<AppointmentFilterSelPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideAppointmentFilterSelPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public AppointmentFilterSelPresenter get()
  {
    return provideAppointmentFilterSelPresenter(this.module);
  }
  
  public static PresenterModules_ProvideAppointmentFilterSelPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideAppointmentFilterSelPresenterFactory(module);
  }
  
  /**
   * Shared by get() and direct callers; a null module result ends in a NullPointerException
   * carrying this message.
   */
  public static AppointmentFilterSelPresenter provideAppointmentFilterSelPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideAppointmentFilterSelPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
