/*
 * Provides an AppointmentServicesssPresenter through
 * PresenterModules.provideAppointmentServicesPresenter, a call with no arguments. get() only
 * delegates to the static method, and no value is held between calls.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.appointment.AppointmentServicesssPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAppointmentServicesPresenterFactory
  implements Factory<AppointmentServicesssPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideAppointmentServicesPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public AppointmentServicesssPresenter get()
  {
    return provideAppointmentServicesPresenter(this.module);
  }
  
  public static PresenterModules_ProvideAppointmentServicesPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideAppointmentServicesPresenterFactory(module);
  }
  
  /**
   * Reachable without a factory instance; checkNotNull throws a NullPointerException with the
   * message if the module gives null.
   */
  public static AppointmentServicesssPresenter provideAppointmentServicesPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideAppointmentServicesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
