/*
 * Dagger factory for AppointmentMainContract.InteractorInput, built from an InteractorModules
 * instance and providers of the my-addresses and classification-type repository inputs. get
 * resolves both providers at call time, in that order, and passes the results to the static
 * provideInteractorAppointmentMain, which calls the module method and throws NullPointerException
 * on a null result. The factory holds providers rather than instances, so each get takes whatever
 * those providers hand out at that moment.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentMainContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorAppointmentMainFactory implements Factory<AppointmentMainContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  public InteractorModules_ProvideInteractorAppointmentMainFactory(
      InteractorModules module,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    this.module = module;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
  }

  @Override
  public AppointmentMainContract.InteractorInput get() {
    // The argument order must match provideInteractorAppointmentMain's parameters, addresses first
    // and classification type second; whether the same repositories come back on later calls
    // depends on those providers, not on this factory.
    return provideInteractorAppointmentMain(module, myAddressesRepositoryProvider.get(), repoClassificationTypeProvider.get());
  }

  public static InteractorModules_ProvideInteractorAppointmentMainFactory create(
      InteractorModules module,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider) {
    return new InteractorModules_ProvideInteractorAppointmentMainFactory(module, myAddressesRepositoryProvider, repoClassificationTypeProvider);
  }

  public static AppointmentMainContract.InteractorInput provideInteractorAppointmentMain(
      InteractorModules instance,
      MyAddressesRepositoryContract.Input myAddressesRepository,
      ClassificationTypeRepositoryContract.Input repoClassificationType) {
    return Preconditions.checkNotNull(
        instance.provideInteractorAppointmentMain(myAddressesRepository, repoClassificationType),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
