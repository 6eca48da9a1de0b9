/*
 * Supplies the my-info repository Input, built by RepositoryModules.provideMyInfoRepository from a
 * my-info NetworkingInput. Control runs through get(), then the networking provider's get(), then
 * the module method, then a null check, in that order.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideMyInfoRepositoryFactory implements Factory<MyInfoRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Upstream dependency, kept as a provider so the networking object is not built until a
   * repository is requested.
   */
  private final Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider;

  public RepositoryModules_ProvideMyInfoRepositoryFactory(RepositoryModules module,
      Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    this.module = module;
    this.myInfoNetworkingProvider = myInfoNetworkingProvider;
  }

  @Override
  public MyInfoRepositoryContract.Input get() {
    return provideMyInfoRepository(module, myInfoNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideMyInfoRepositoryFactory create(RepositoryModules module,
      Provider<MyInfoNetworkingContract.NetworkingInput> myInfoNetworkingProvider) {
    return new RepositoryModules_ProvideMyInfoRepositoryFactory(module, myInfoNetworkingProvider);
  }

  public static MyInfoRepositoryContract.Input provideMyInfoRepository(RepositoryModules instance,
      MyInfoNetworkingContract.NetworkingInput myInfoNetworking) {
    // A null from the module ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideMyInfoRepository(myInfoNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
