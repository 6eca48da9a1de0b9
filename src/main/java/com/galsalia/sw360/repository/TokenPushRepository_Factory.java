/*
 * Supplies TokenPushRepository objects to Dagger. Unlike a single-dependency factory, it holds two
 * Providers: one for the networking input and one for the shared-preference input. get() resolves
 * both and passes them to newInstance, which runs the repository constructor. create(), the
 * constructor and newInstance() all take the networking dependency first and the shared-preference
 * dependency second, so swapping the arguments breaks the call.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenPushRepository_Factory implements Factory<TokenPushRepository> {
  private final Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingProvider;

  /**
   * Resolved in get() right after the networking provider.
   */
  private final Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider;

  public TokenPushRepository_Factory(
      Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingProvider,
      Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider) {
    this.tokenPushNetworkingProvider = tokenPushNetworkingProvider;
    // Neither provider is checked for null, so a null one fails only when get() calls it.
    this.tokenPushSharedPreferenceContractProvider = tokenPushSharedPreferenceContractProvider;
  }

  @Override
  public TokenPushRepository get() {
    // Java evaluates arguments left to right, so the networking provider is always asked before
    // the shared-preference provider, and each call builds a new repository.
    return newInstance(tokenPushNetworkingProvider.get(), tokenPushSharedPreferenceContractProvider.get());
  }

  public static TokenPushRepository_Factory create(
      Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingProvider,
      Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider) {
    return new TokenPushRepository_Factory(tokenPushNetworkingProvider, tokenPushSharedPreferenceContractProvider);
  }

  public static TokenPushRepository newInstance(
      TokenPushNetworkingContract.NetworkingInput tokenPushNetworking,
      TokenPushSharedPreferenceContract.SharedPreferenceInput tokenPushSharedPreferenceContract) {
    return new TokenPushRepository(tokenPushNetworking, tokenPushSharedPreferenceContract);
  }
}
