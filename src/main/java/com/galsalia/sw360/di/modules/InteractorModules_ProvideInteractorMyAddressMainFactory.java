/*
 * Gives a Dagger graph the main my-addresses interactor, which
 * InteractorModules.provideInteractorMyAddressMain builds from a repository. get resolves the
 * repository from its Provider at call time and hands both to the static helper, which rejects a
 * null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyAddressMainFactory
    implements Factory<MyAddressesMainContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Only the Provider is kept, and the repository itself is fetched on every get. Whether
   * successive interactors share a repository therefore depends on how that Provider is bound.
   */
  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  public InteractorModules_ProvideInteractorMyAddressMainFactory(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    this.module = module;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
  }

  @Override
  public MyAddressesMainContract.InteractorInput get() {
    // Nothing is kept between calls: two calls run the Provider and the module method twice.
    return provideInteractorMyAddressMain(module, myAddressesRepositoryProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyAddressMainFactory create(InteractorModules module, Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider) {
    return new InteractorModules_ProvideInteractorMyAddressMainFactory(module, myAddressesRepositoryProvider);
  }

  public static MyAddressesMainContract.InteractorInput provideInteractorMyAddressMain(InteractorModules instance, MyAddressesRepositoryContract.Input myAddressesRepository) {
    return Preconditions.checkNotNull(instance.provideInteractorMyAddressMain(myAddressesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
