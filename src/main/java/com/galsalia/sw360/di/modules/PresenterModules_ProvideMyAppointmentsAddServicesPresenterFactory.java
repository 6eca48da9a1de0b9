/*
 * Builds the MyAppointmentsAddServicesContract.InteractorOutput for Dagger. get() first pulls an
 * InteractorInput from the stored Provider, then sends it with the module to the static provide
 * method. That method calls PresenterModules and rejects a null result. The module and provider
 * are fixed at construction and reused by every call. Nothing is cached, so each get() repeats the
 * provider lookup and the module call.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideMyAppointmentsAddServicesPresenterFactory
  implements Factory<MyAppointmentsAddServicesContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Provides the InteractorInput argument for provideMyAppointmentsAddServicesPresenter. It is
   * queried inside get(), so whether each presenter gets a fresh or shared input depends on this
   * provider's scoping.
   */
  private final Provider<MyAppointmentsAddServicesContract.InteractorInput> myAppointmentsAddServicesInteractorProvider;
  
  public PresenterModules_ProvideMyAppointmentsAddServicesPresenterFactory(PresenterModules module, Provider<MyAppointmentsAddServicesContract.InteractorInput> provider)
  {
    this.module = module;
    this.myAppointmentsAddServicesInteractorProvider = provider;
  }
  
  @Override
  public MyAppointmentsAddServicesContract.InteractorOutput get()
  {
    return provideMyAppointmentsAddServicesPresenter(this.module, this.myAppointmentsAddServicesInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideMyAppointmentsAddServicesPresenterFactory create(PresenterModules module, Provider<MyAppointmentsAddServicesContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideMyAppointmentsAddServicesPresenterFactory(module, provider);
  }
  
  public static MyAppointmentsAddServicesContract.InteractorOutput provideMyAppointmentsAddServicesPresenter(PresenterModules module, MyAppointmentsAddServicesContract.InteractorInput input)
  {
    // If the module yields null, checkNotNull throws a NullPointerException carrying this message
    // rather than returning it.
    return Preconditions.checkNotNull(module.provideMyAppointmentsAddServicesPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
