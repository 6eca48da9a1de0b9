/*
 * Supplies the classification-type NetworkingInput by handing a Retrofit instance to
 * RepositoryModules.provideClassificationTypeNetworking. The instance get() path and the static
 * create/provide pair both end in the same null check, so a null from the module becomes a
 * NullPointerException instead of reaching callers.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideClassificationTypeNetworkingFactory implements Factory<ClassificationTypeNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideClassificationTypeNetworkingFactory(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClassificationTypeNetworkingContract.NetworkingInput get() {
    // Nothing is cached here: each call pulls Retrofit from the provider again and asks the module
    // again.
    return provideClassificationTypeNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideClassificationTypeNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideClassificationTypeNetworkingFactory(module, retrofitProvider);
  }

  public static ClassificationTypeNetworkingContract.NetworkingInput provideClassificationTypeNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideClassificationTypeNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
