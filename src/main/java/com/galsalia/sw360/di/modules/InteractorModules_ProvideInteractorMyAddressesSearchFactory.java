/*
 * Produces the address-search interactor for injection: get fetches a repository from the held
 * Provider and passes it to InteractorModules.provideInteractorMyAddressesSearch through the
 * static helper. The helper is public, so a caller already holding a repository can build the
 * interactor without any Provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAddressesSearchFactory
    implements Factory<MyAddressesSearchContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  /**
   * Stores both arguments as given. Nothing is validated until get, where a null provider or
   * module throws NullPointerException.
   */
  public InteractorModules_ProvideInteractorMyAddressesSearchFactory(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    this.module = module;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
  }

  @Override
  public MyAddressesSearchContract.InteractorInput get() {
    return provideInteractorMyAddressesSearch(module, myAddressesRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAddressesSearchFactory create(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAddressesSearchFactory(module, myAddressesRepositoryProvider);
  }

  public static MyAddressesSearchContract.InteractorInput provideInteractorMyAddressesSearch(InteractorModules instance, MyAddressesRepositoryContract.Input myAddressesRepository) {
    // Turns a null return from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInteractorMyAddressesSearch(myAddressesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
