/*
 * Creates the main appointments interactor by passing an agendamate repository and a
 * classification-type repository to InteractorModules.provideInteractorMyAppointmentsMain. Here
 * the agendamate dependency comes first in the constructor, in create and in the static helper,
 * which is the reverse of the MyAppointmentsInside factory. Arguments must therefore be kept in
 * this order when wiring by hand. get pulls both repositories from their Providers and returns the
 * module's checked result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAppointmentsMainFactory
    implements Factory<MyAppointmentsMainContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  /**
   * Stores the three arguments without checks; a null one shows up as a NullPointerException
   * during get.
   */
  public InteractorModules_ProvideInteractorMyAppointmentsMainFactory(InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    this.module = module;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
  }

  @Override
  public MyAppointmentsMainContract.InteractorInput get() {
    // Because of the argument order, the agendamate Provider is resolved first and then the
    // classification one, on every call.
    return provideInteractorMyAppointmentsMain(module, agendamateRepositoryProvider.get(), classificationTypeRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAppointmentsMainFactory create(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAppointmentsMainFactory(module,
        agendamateRepositoryProvider, classificationTypeRepositoryProvider);
  }

  public static MyAppointmentsMainContract.InteractorInput provideInteractorMyAppointmentsMain(
      InteractorModules instance, AgendamateRepositoryContract.Input agendamateRepository,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository) {
    // Rejects a null return from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.provideInteractorMyAppointmentsMain(agendamateRepository, classificationTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
