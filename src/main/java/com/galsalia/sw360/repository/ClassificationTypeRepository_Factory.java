/*
 * Supplies ClassificationTypeRepository objects to Dagger. The factory keeps a Provider of the
 * classification-type networking input and does nothing with it until get(). At that point it asks
 * the provider for a networking object and passes it to newInstance, which runs the repository
 * constructor. create() and newInstance() are static routes to the factory and to the repository.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassificationTypeRepository_Factory implements Factory<ClassificationTypeRepository> {
  private final Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationTypeNetworkingProvider;

  public ClassificationTypeRepository_Factory(
      Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationTypeNetworkingProvider) {
    // Stored without a null check, so a null provider fails only in get().
    this.classificationTypeNetworkingProvider = classificationTypeNetworkingProvider;
  }

  @Override
  public ClassificationTypeRepository get() {
    // Each call builds a new repository.
    return newInstance(classificationTypeNetworkingProvider.get());
  }

  public static ClassificationTypeRepository_Factory create(
      Provider<ClassificationTypeNetworkingContract.NetworkingInput> classificationTypeNetworkingProvider) {
    return new ClassificationTypeRepository_Factory(classificationTypeNetworkingProvider);
  }

  public static ClassificationTypeRepository newInstance(
      ClassificationTypeNetworkingContract.NetworkingInput classificationTypeNetworking) {
    return new ClassificationTypeRepository(classificationTypeNetworking);
  }
}
