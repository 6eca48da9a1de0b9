/*
 * Supplies the NetworkingInput of UnsuscribeUserNetworkingContract by passing Retrofit to
 * RepositoryModules.provideUnsuscribeUserNetworking. It has the same shape as the other
 * single-Retrofit networking factories: hold a provider, resolve it on each call, and null-check
 * the module result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideUnsuscribeUserNetworkingFactory implements Factory<UnsuscribeUserNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  /**
   * Not resolved at construction; it is resolved each time get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideUnsuscribeUserNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnsuscribeUserNetworkingContract.NetworkingInput get() {
    // No caching here, so repeated calls repeat the module call.
    return provideUnsuscribeUserNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideUnsuscribeUserNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideUnsuscribeUserNetworkingFactory(module, retrofitProvider);
  }

  public static UnsuscribeUserNetworkingContract.NetworkingInput provideUnsuscribeUserNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideUnsuscribeUserNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
