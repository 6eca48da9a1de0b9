/*
 * Supplies the token-push NetworkingInput from the Retrofit held by its provider, calling
 * RepositoryModules.provideTokenPushNetworking and null-checking the result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideTokenPushNetworkingFactory implements Factory<TokenPushNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  /**
   * Resolved on each get(), not at construction time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideTokenPushNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenPushNetworkingContract.NetworkingInput get() {
    // Delegating to the static provide method keeps a single code path for the null check.
    return provideTokenPushNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideTokenPushNetworkingFactory create(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideTokenPushNetworkingFactory(module, retrofitProvider);
  }

  public static TokenPushNetworkingContract.NetworkingInput provideTokenPushNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the message below, so
    // consumers never receive null from this path.
    return Preconditions.checkNotNull(instance.provideTokenPushNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
