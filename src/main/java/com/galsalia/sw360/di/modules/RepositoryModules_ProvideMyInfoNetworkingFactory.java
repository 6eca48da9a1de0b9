/*
 * Creates the my-info NetworkingInput by passing the Retrofit from its provider to
 * RepositoryModules.provideMyInfoNetworking, and checks the result for null before returning it.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideMyInfoNetworkingFactory implements Factory<MyInfoNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  /**
   * Queried on each get(); this factory does not hold a Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideMyInfoNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyInfoNetworkingContract.NetworkingInput get() {
    // Delegates to the static method below, so the get() path and direct static calls share one
    // null check.
    return provideMyInfoNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideMyInfoNetworkingFactory create(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideMyInfoNetworkingFactory(module, retrofitProvider);
  }

  public static MyInfoNetworkingContract.NetworkingInput provideMyInfoNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // Throws NullPointerException rather than returning null if the module yields null.
    return Preconditions.checkNotNull(instance.provideMyInfoNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
