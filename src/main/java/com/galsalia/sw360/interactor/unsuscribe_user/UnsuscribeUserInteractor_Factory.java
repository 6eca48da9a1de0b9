/*
 * Supplies UnsuscribeUserInteractor objects through Dagger's Factory interface: the constructor
 * and create store an UnsuscribeUser repository provider, and get resolves it and passes the
 * result to newInstance.
 */
package com.galsalia.sw360.interactor.unsuscribe_user;

import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsuscribeUserInteractor_Factory
    implements Factory<UnsuscribeUserInteractor> {
  private final Provider<UnsuscribeUserRepositoryContract.Input> repoUnsuscribeUserProvider;

  public UnsuscribeUserInteractor_Factory(
      Provider<UnsuscribeUserRepositoryContract.Input> repoUnsuscribeUserProvider) {
    this.repoUnsuscribeUserProvider = repoUnsuscribeUserProvider;
  }

  @Override
  public UnsuscribeUserInteractor get() {
    // The provider is resolved on each call, so each get yields a new interactor, and any sharing
    // of the repository comes from the provider's own scope.
    return newInstance(repoUnsuscribeUserProvider.get());
  }

  public static UnsuscribeUserInteractor_Factory create(
      Provider<UnsuscribeUserRepositoryContract.Input> repoUnsuscribeUserProvider) {
    return new UnsuscribeUserInteractor_Factory(repoUnsuscribeUserProvider);
  }

  public static UnsuscribeUserInteractor newInstance(
      UnsuscribeUserRepositoryContract.Input repoUnsuscribeUser) {
    return new UnsuscribeUserInteractor(repoUnsuscribeUser);
  }
}
