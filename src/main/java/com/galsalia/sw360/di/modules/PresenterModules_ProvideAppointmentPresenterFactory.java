/*
 * Gives Dagger an AppointmentPresenter by calling PresenterModules.provideAppointmentPresenter,
 * which takes no arguments. The factory holds only the module, and each get() reaches the module
 * anew because no result is kept.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.appointment.AppointmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideAppointmentPresenterFactory
  implements Factory<AppointmentPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideAppointmentPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public AppointmentPresenter get()
  {
    return provideAppointmentPresenter(this.module);
  }
  
  public static PresenterModules_ProvideAppointmentPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideAppointmentPresenterFactory(module);
  }
  
  /**
   * Static route used by get() and by callers without an instance; a null return makes
   * checkNotNull throw a NullPointerException.
   */
  public static AppointmentPresenter provideAppointmentPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideAppointmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
