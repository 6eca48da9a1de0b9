/*
 * Supplies the UnsuscribeUser repository contract through a Dagger Factory. The constructor and
 * create only store the RepositoryModules instance and a networking provider. get() pulls a
 * networking input from that provider and passes it, with the module, to the static
 * provideUnsuscribeUserRepository, which calls the module's own provide method and rejects a null
 * result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract;
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideUnsuscribeUserRepositoryFactory implements Factory<UnsuscribeUserRepositoryContract.Input> {
  private final RepositoryModules module;

  private final Provider<UnsuscribeUserNetworkingContract.NetworkingInput> unsuscribeUserNetworkingProvider;

  public RepositoryModules_ProvideUnsuscribeUserRepositoryFactory(RepositoryModules module,
      Provider<UnsuscribeUserNetworkingContract.NetworkingInput> unsuscribeUserNetworkingProvider) {
    this.module = module;
    this.unsuscribeUserNetworkingProvider = unsuscribeUserNetworkingProvider;
  }

  @Override
  public UnsuscribeUserRepositoryContract.Input get() {
    // The networking provider is queried on every get() call rather than once, so whether
    // repositories share one networking object depends on that provider's scoping.
    return provideUnsuscribeUserRepository(module, unsuscribeUserNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideUnsuscribeUserRepositoryFactory create(
      RepositoryModules module,
      Provider<UnsuscribeUserNetworkingContract.NetworkingInput> unsuscribeUserNetworkingProvider) {
    return new RepositoryModules_ProvideUnsuscribeUserRepositoryFactory(module, unsuscribeUserNetworkingProvider);
  }

  public static UnsuscribeUserRepositoryContract.Input provideUnsuscribeUserRepository(
      RepositoryModules instance, UnsuscribeUserNetworkingContract.NetworkingInput unsuscribeUserNetworkingContract) {
    // Preconditions.checkNotNull turns a null from the module method into a NullPointerException
    // with this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideUnsuscribeUserRepository(unsuscribeUserNetworkingContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
