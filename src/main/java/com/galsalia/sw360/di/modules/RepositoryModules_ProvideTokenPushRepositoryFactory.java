/*
 * Assembles the token-push repository Input from two dependencies, a networking input and a
 * shared-preference input, through RepositoryModules.provideTokenPushRepository. It is the only
 * repository factory in this set with a second dependency. The shared-preference input matches the
 * output of the token-push shared-preferences factory, which wraps SharedPreferencesManagement,
 * and the networking input matches the output of the token-push networking factory over Retrofit.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideTokenPushRepositoryFactory implements Factory<TokenPushRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Networking dependency; its value becomes the first argument to the module method.
   */
  private final Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingContractProvider;

  /**
   * Shared-preference dependency; its value becomes the second argument, and because the two
   * provider types differ, swapping them would not compile.
   */
  private final Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider;

  public RepositoryModules_ProvideTokenPushRepositoryFactory(RepositoryModules module,
      Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingContractProvider,
      Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider) {
    this.module = module;
    this.tokenPushNetworkingContractProvider = tokenPushNetworkingContractProvider;
    this.tokenPushSharedPreferenceContractProvider = tokenPushSharedPreferenceContractProvider;
  }

  @Override
  public TokenPushRepositoryContract.Input get() {
    // Arguments evaluate left to right: the networking provider is queried before the
    // shared-preference provider, and an exception from the first stops the second from running.
    return provideTokenPushRepository(module, tokenPushNetworkingContractProvider.get(), tokenPushSharedPreferenceContractProvider.get());
  }

  public static RepositoryModules_ProvideTokenPushRepositoryFactory create(
      RepositoryModules module,
      Provider<TokenPushNetworkingContract.NetworkingInput> tokenPushNetworkingContractProvider,
      Provider<TokenPushSharedPreferenceContract.SharedPreferenceInput> tokenPushSharedPreferenceContractProvider) {
    return new RepositoryModules_ProvideTokenPushRepositoryFactory(module, tokenPushNetworkingContractProvider, tokenPushSharedPreferenceContractProvider);
  }

  public static TokenPushRepositoryContract.Input provideTokenPushRepository(
      RepositoryModules instance, TokenPushNetworkingContract.NetworkingInput tokenPushNetworkingContract,
      TokenPushSharedPreferenceContract.SharedPreferenceInput tokenPushSharedPreferenceContract) {
    // A null result triggers a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTokenPushRepository(tokenPushNetworkingContract, tokenPushSharedPreferenceContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
