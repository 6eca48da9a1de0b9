/*
 * Hands Dagger a MyAppointmentsPresenter from PresenterModules.provideMyAppointmentPresenter,
 * which takes no arguments. get() only forwards to the static method, and no result is kept
 * between calls.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideMyAppointmentPresenterFactory
  implements Factory<MyAppointmentsPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideMyAppointmentPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public MyAppointmentsPresenter get()
  {
    return provideMyAppointmentPresenter(this.module);
  }
  
  public static PresenterModules_ProvideMyAppointmentPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideMyAppointmentPresenterFactory(module);
  }
  
  /**
   * Common static path; checkNotNull turns a null from the module into a NullPointerException with
   * the message.
   */
  public static MyAppointmentsPresenter provideMyAppointmentPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideMyAppointmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
