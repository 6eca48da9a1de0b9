/*
 * Gives Dagger the MyAppointmentsMain presenter, exposed as
 * MyAppointmentsMainContract.InteractorOutput, by forwarding to PresenterModules. The factory
 * keeps the module and a provider of the matching InteractorInput. Each get call asks that
 * provider for an interactor and builds the presenter from it. The static
 * provideMyAppointmentsMainPresenter does the same from an interactor passed in directly.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideMyAppointmentsMainPresenterFactory
    implements Factory<MyAppointmentsMainContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Not read at construction; it is consulted once per get call and supplies the interactor the
   * presenter is built around.
   */
  private final Provider<MyAppointmentsMainContract.InteractorInput>
      myAppointmentsMainInteractorProvider;

  public PresenterModules_ProvideMyAppointmentsMainPresenterFactory(
      PresenterModules module,
      Provider<MyAppointmentsMainContract.InteractorInput> myAppointmentsMainInteractorProvider) {
    this.module = module;
    this.myAppointmentsMainInteractorProvider = myAppointmentsMainInteractorProvider;
  }

  @Override
  public MyAppointmentsMainContract.InteractorOutput get() {
    // Null from the module becomes a NullPointerException with the message below, so get never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideMyAppointmentsMainPresenter(myAppointmentsMainInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideMyAppointmentsMainPresenterFactory
      create(
          PresenterModules module,
          Provider<MyAppointmentsMainContract.InteractorInput>
              myAppointmentsMainInteractorProvider) {
    return new PresenterModules_ProvideMyAppointmentsMainPresenterFactory(
        module, myAppointmentsMainInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideMyAppointmentsMainPresenter(MyAppointmentsMainContract.InteractorInput)}. */
  public static MyAppointmentsMainContract.InteractorOutput
      provideMyAppointmentsMainPresenter(
          PresenterModules instance,
          MyAppointmentsMainContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.provideMyAppointmentsMainPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
