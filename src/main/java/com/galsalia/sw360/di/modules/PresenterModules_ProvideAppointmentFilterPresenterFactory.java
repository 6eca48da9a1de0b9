/*
 * Hands Dagger an AppointmentFilterPresenter taken from
 * PresenterModules.provideAppointmentFilterPresenter, which needs no arguments. The factory keeps
 * only the module and caches no result, so each get() calls the module again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAppointmentFilterPresenterFactory
  implements Factory<AppointmentFilterPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideAppointmentFilterPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public AppointmentFilterPresenter get()
  {
    return provideAppointmentFilterPresenter(this.module);
  }
  
  public static PresenterModules_ProvideAppointmentFilterPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideAppointmentFilterPresenterFactory(module);
  }
  
  /**
   * Static path usable without a factory instance; checkNotNull throws a NullPointerException with
   * the message when the module yields null.
   */
  public static AppointmentFilterPresenter provideAppointmentFilterPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideAppointmentFilterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
