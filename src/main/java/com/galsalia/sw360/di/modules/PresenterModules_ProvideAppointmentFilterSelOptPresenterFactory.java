/*
 * Supplies an AppointmentFilterSelOptPresenter by calling the argument-free
 * provideAppointmentFilterSelOptPresenter on the held PresenterModules. get() only forwards to the
 * static method below, so both paths share the same null check and neither keeps the result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelOptPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory
  implements Factory<AppointmentFilterSelOptPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public AppointmentFilterSelOptPresenter get()
  {
    return provideAppointmentFilterSelOptPresenter(this.module);
  }
  
  public static PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory(module);
  }
  
  /**
   * A null from the module is not passed on: checkNotNull throws a NullPointerException with the
   * quoted text.
   */
  public static AppointmentFilterSelOptPresenter provideAppointmentFilterSelOptPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideAppointmentFilterSelOptPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
