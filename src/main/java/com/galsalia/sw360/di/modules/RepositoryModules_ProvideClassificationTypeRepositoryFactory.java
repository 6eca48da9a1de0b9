/*
 * Builds the classification-type repository Input from a NetworkingInput by passing the networking
 * provider's value to RepositoryModules.provideClassificationTypeRepository. If the provider given
 * here is the classification networking factory, then obtaining the repository first builds the
 * networking object over Retrofit, so the two factories form a chain.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideClassificationTypeRepositoryFactory implements Factory<ClassificationTypeRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Resolved lazily: its get() runs only when this factory's get() runs, and once for each such
   * call.
   */
  private final Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationNetworkingProvider;

  public RepositoryModules_ProvideClassificationTypeRepositoryFactory(
      RepositoryModules module,
      Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationNetworkingProvider) {
    this.module = module;
    this.classificationNetworkingProvider = classificationNetworkingProvider;
  }

  @Override
  public ClassificationTypeRepositoryContract.Input get() {
    return provideClassificationTypeRepository(module, classificationNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideClassificationTypeRepositoryFactory create(
      RepositoryModules module,
      Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationNetworkingProvider) {
    return new RepositoryModules_ProvideClassificationTypeRepositoryFactory(module, classificationNetworkingProvider);
  }

  public static ClassificationTypeRepositoryContract.Input provideClassificationTypeRepository(
      RepositoryModules instance, ClassificationTypeNetworkingContract.NetworkingInput classificationNetworking) {
    // The module result is null-checked, so a null return throws NullPointerException with the
    // message below and is never injected.
    return Preconditions.checkNotNull(instance.provideClassificationTypeRepository(classificationNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
