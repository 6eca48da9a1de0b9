/*
 * Hands out the MyAppointmentsAddServices interactor, which InteractorModules makes from the
 * agendamate repository. create and the constructor are equivalent ways to wire the module and the
 * Provider. get then resolves the repository on each call and relays the module's non-null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory
    implements Factory<MyAppointmentsAddServicesContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Provider of the repository passed to the module on each get; it is read lazily, not at
   * construction.
   */
  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  public InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    this.module = module;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
  }

  @Override
  public MyAppointmentsAddServicesContract.InteractorInput get() {
    // Each call re-runs the Provider and the module method, so any reuse of instances must come
    // from them, not from this class.
    return provideInteractorMyAppointmentsAddServices(module, agendamateRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory create(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory(module,
        agendamateRepositoryProvider);
  }

  public static MyAppointmentsAddServicesContract.InteractorInput provideInteractorMyAppointmentsAddServices(
      InteractorModules instance, AgendamateRepositoryContract.Input agendamateRepository) {
    return Preconditions.checkNotNull(instance.provideInteractorMyAppointmentsAddServices(agendamateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
