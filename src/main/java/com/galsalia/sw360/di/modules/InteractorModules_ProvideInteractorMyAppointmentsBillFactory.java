/*
 * Supplies the appointment-bill interactor: get asks its Provider for the agendamate repository
 * and forwards it, with the module, to the static provideInteractorMyAppointmentsBill. That method
 * calls InteractorModules and refuses a null outcome.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAppointmentsBillFactory
    implements Factory<MyAppointmentsBillContract.InteractorInput> {
  /**
   * Receiver of the provide call; the same module instance serves every get.
   */
  private final InteractorModules module;

  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  /**
   * Keeps the module and the Provider unchanged. Neither is dereferenced here, so wiring mistakes
   * appear only once get is called.
   */
  public InteractorModules_ProvideInteractorMyAppointmentsBillFactory(InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    this.module = module;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
  }

  @Override
  public MyAppointmentsBillContract.InteractorInput get() {
    return provideInteractorMyAppointmentsBill(module, agendamateRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAppointmentsBillFactory create(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAppointmentsBillFactory(module,
        agendamateRepositoryProvider);
  }

  public static MyAppointmentsBillContract.InteractorInput provideInteractorMyAppointmentsBill(
      InteractorModules instance, AgendamateRepositoryContract.Input agendamateRepository) {
    // Example: a module method that returns null makes get throw NullPointerException with this
    // text, instead of injecting null into the dependent class.
    return Preconditions.checkNotNull(instance.provideInteractorMyAppointmentsBill(agendamateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
