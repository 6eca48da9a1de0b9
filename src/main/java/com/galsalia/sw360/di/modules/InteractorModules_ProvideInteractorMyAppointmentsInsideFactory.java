/*
 * Builds the interactor for the MyAppointmentsInside contract from two repositories,
 * classification type and agendamate, via InteractorModules.provideInteractorMyAppointmentsInside.
 * get resolves both Providers and passes them, with the module, to the static helper, which
 * returns the module's result after a null check. The constructor, create and the helper all take
 * the classification repository before the agendamate one, matching the module method's parameter
 * order.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAppointmentsInsideFactory
    implements Factory<MyAppointmentsInsideContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Resolved on every get, alongside the agendamate Provider; no instance is kept between calls.
   */
  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  public InteractorModules_ProvideInteractorMyAppointmentsInsideFactory(InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    this.module = module;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
  }

  @Override
  public MyAppointmentsInsideContract.InteractorInput get() {
    // Java evaluates arguments left to right, so the classification Provider is asked before the
    // agendamate Provider. If the first throws, the second is never called.
    return provideInteractorMyAppointmentsInside(module, repoClassificationTypeProvider.get(), agendamateRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAppointmentsInsideFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAppointmentsInsideFactory(module,
        repoClassificationTypeProvider, agendamateRepositoryProvider);
  }

  public static MyAppointmentsInsideContract.InteractorInput provideInteractorMyAppointmentsInside(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input repoClassificationType,
      AgendamateRepositoryContract.Input agendamateRepository) {
    // A null interactor from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInteractorMyAppointmentsInside(repoClassificationType, agendamateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
