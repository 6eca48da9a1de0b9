/*
 * Builds the address-confirm interactor for Dagger by handing a repository to InteractorModules. A
 * component obtains the factory through create. Each get then pulls a repository from the stored
 * Provider and routes it, with the module, through the static method, which returns the module's
 * result only if it is non-null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAddressConfirmFactory
    implements Factory<MyAddressesConfirmContract.InteractorInput> {
  /**
   * Stored without a null check, so a null module shows up as a NullPointerException on the first
   * get rather than at construction.
   */
  private final InteractorModules module;

  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  public InteractorModules_ProvideInteractorMyAddressConfirmFactory(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    this.module = module;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
  }

  @Override
  public MyAddressesConfirmContract.InteractorInput get() {
    return provideInteractorMyAddressConfirm(module, myAddressesRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAddressConfirmFactory create(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAddressConfirmFactory(module, myAddressesRepositoryProvider);
  }

  public static MyAddressesConfirmContract.InteractorInput provideInteractorMyAddressConfirm(InteractorModules instance, MyAddressesRepositoryContract.Input myAddressesRepository) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideInteractorMyAddressConfirm(myAddressesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
