/*
 * Supplies the MyAppointmentsBillContract.InteractorOutput for Dagger. Each get() obtains an
 * InteractorInput from the held Provider and passes module and input to the static provide method.
 * That method calls PresenterModules and refuses null. Both collaborators come from the
 * constructor or create and stay fixed, and no value is cached between calls.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideMyAppointmentsBillPresenterFactory
  implements Factory<MyAppointmentsBillContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Source of the InteractorInput that provideMyAppointmentsBillPresenter takes. It is read per
   * get() call, not at construction, so the lookup waits until a presenter is requested.
   */
  private final Provider<MyAppointmentsBillContract.InteractorInput> myAppointmentsBillInteractorProvider;
  
  public PresenterModules_ProvideMyAppointmentsBillPresenterFactory(PresenterModules module, Provider<MyAppointmentsBillContract.InteractorInput> provider)
  {
    this.module = module;
    this.myAppointmentsBillInteractorProvider = provider;
  }
  
  @Override
  public MyAppointmentsBillContract.InteractorOutput get()
  {
    return provideMyAppointmentsBillPresenter(this.module, this.myAppointmentsBillInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideMyAppointmentsBillPresenterFactory create(PresenterModules module, Provider<MyAppointmentsBillContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideMyAppointmentsBillPresenterFactory(module, provider);
  }
  
  public static MyAppointmentsBillContract.InteractorOutput provideMyAppointmentsBillPresenter(PresenterModules module, MyAppointmentsBillContract.InteractorInput input)
  {
    // A null module result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMyAppointmentsBillPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
