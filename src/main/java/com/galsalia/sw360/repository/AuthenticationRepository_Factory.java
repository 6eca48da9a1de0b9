/*
 * Supplies AuthenticationRepository objects to Dagger. The constructor and create() only keep the
 * networking Provider. get() resolves it and passes the networking object to newInstance, which
 * runs the repository constructor. newInstance() can be called on its own when a networking object
 * is already available.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
  private final Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider;

  public AuthenticationRepository_Factory(
      Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
    // Not checked for null, so a null provider surfaces as a NullPointerException in get().
    this.authenticationNetworkingProvider = authenticationNetworkingProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // Each call builds a new repository.
    return newInstance(authenticationNetworkingProvider.get());
  }

  public static AuthenticationRepository_Factory create(
      Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
    return new AuthenticationRepository_Factory(authenticationNetworkingProvider);
  }

  public static AuthenticationRepository newInstance(
      AuthenticationNetworkingContract.NetworkingInput authenticationNetworking) {
    return new AuthenticationRepository(authenticationNetworking);
  }
}
