/*
 * Dagger factory for AppointmentSearchContract.InteractorInput, which needs only the
 * InteractorModules instance and a provider of the agendamate repository input. get resolves that
 * provider and passes the result to the static provideInteractorAppointmentSearch, which calls the
 * module method and throws NullPointerException if it returns null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentSearchContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorAppointmentSearchFactory implements Factory<AppointmentSearchContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  public InteractorModules_ProvideInteractorAppointmentSearchFactory(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    this.module = module;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
  }

  @Override
  public AppointmentSearchContract.InteractorInput get() {
    // The provider is asked on every get, so this factory never holds a repository or interactor
    // between calls.
    return provideInteractorAppointmentSearch(module, agendamateRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorAppointmentSearchFactory create(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    return new InteractorModules_ProvideInteractorAppointmentSearchFactory(module, agendamateRepositoryProvider);
  }

  /**
   * Callable without a factory; the repository argument is forwarded unchecked and only the
   * module's result is checked.
   */
  public static AppointmentSearchContract.InteractorInput provideInteractorAppointmentSearch(
      InteractorModules instance,
      AgendamateRepositoryContract.Input agendamateRepository) {
    return Preconditions.checkNotNull(
        instance.provideInteractorAppointmentSearch(agendamateRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
