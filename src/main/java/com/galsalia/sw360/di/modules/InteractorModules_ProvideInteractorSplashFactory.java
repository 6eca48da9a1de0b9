/*
 * Builds a SplashContract.InteractorInput from two dependencies. get() resolves a my-info
 * repository and a token-push repository from their Providers and sends both, with
 * InteractorModules, to the static provideInteractorSplash. That method calls the module's method
 * and throws NullPointerException on a null result. Providers are queried at each get() rather
 * than at construction.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.SplashContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorSplashFactory implements Factory<SplashContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider;

  /**
   * This is the second dependency; create and the static helper take it after the my-info provider
   * or repository.
   */
  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  public InteractorModules_ProvideInteractorSplashFactory(
      InteractorModules module,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.module = module;
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public SplashContract.InteractorInput get() {
    // Arguments are evaluated left to right, so the my-info repository is resolved before the
    // token-push repository; an exception from the first stops the second lookup.
    return provideInteractorSplash(module, myInfoRepositoryProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  public static InteractorModules_ProvideInteractorSplashFactory create(
      InteractorModules module,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new InteractorModules_ProvideInteractorSplashFactory(module, myInfoRepositoryProvider, tokenPushRepositoryContractProvider);
  }

  public static SplashContract.InteractorInput provideInteractorSplash(
      InteractorModules instance,
      MyInfoRepositoryContract.Input myInfoRepository,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    // The module gets the my-info repository first and the token-push repository second; a null
    // return becomes NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideInteractorSplash(myInfoRepository, tokenPushRepositoryContract), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
