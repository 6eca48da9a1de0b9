/*
 * Hands Dagger a MyAppointmentsInside presenter, typed as the contract's InteractorOutput, by
 * delegating to PresenterModules. create or the constructor store the module and an interactor
 * provider. get then pulls an InteractorInput from that provider and passes it to the module
 * method. The static proxy takes an interactor the caller already holds and skips the provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideMyAppointmentsInsidePresenterFactory
    implements Factory<MyAppointmentsInsideContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Queried on every get call, so the interactor is resolved only when a presenter is requested,
   * not when the factory is built.
   */
  private final Provider<MyAppointmentsInsideContract.InteractorInput>
      myAppointmentsInsideInteractorProvider;

  public PresenterModules_ProvideMyAppointmentsInsidePresenterFactory(
      PresenterModules module,
      Provider<MyAppointmentsInsideContract.InteractorInput> myAppointmentsInsideInteractorProvider) {
    this.module = module;
    this.myAppointmentsInsideInteractorProvider = myAppointmentsInsideInteractorProvider;
  }

  @Override
  public MyAppointmentsInsideContract.InteractorOutput get() {
    // A null result from the module makes this throw a NullPointerException carrying the message
    // below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideMyAppointmentsInsidePresenter(
            myAppointmentsInsideInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideMyAppointmentsInsidePresenterFactory
      create(
          PresenterModules module,
          Provider<MyAppointmentsInsideContract.InteractorInput>
              myAppointmentsInsideInteractorProvider) {
    return new PresenterModules_ProvideMyAppointmentsInsidePresenterFactory(
        module, myAppointmentsInsideInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideMyAppointmentsInsidePresenter(MyAppointmentsInsideContract.InteractorInput)}. */
  public static MyAppointmentsInsideContract.InteractorOutput
      provideMyAppointmentsInsidePresenter(
          PresenterModules instance,
          MyAppointmentsInsideContract.InteractorInput paramInteractorInput) {
    return Preconditions.checkNotNull(
        instance.provideMyAppointmentsInsidePresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
