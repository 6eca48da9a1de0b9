/*
 * Dagger factory for LoginContract.InteractorInput built from an InteractorModules instance and
 * providers for the authentication, my-info and token-push repository inputs. get resolves them in
 * that order and forwards them to the static provideInteractorLogin, which calls the module method
 * and throws NullPointerException if it returns null. No result is cached here.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.LoginContract;
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorLoginFactory implements Factory<LoginContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider;

  private final Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  /**
   * Providers are kept unresolved, so creating the factory does not build any repository.
   */
  public InteractorModules_ProvideInteractorLoginFactory(
      InteractorModules module,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public LoginContract.InteractorInput get() {
    // The three providers are called in argument order on every get; if the authentication
    // provider throws, the my-info and token-push providers are never asked.
    return provideInteractorLogin(module, authenticationRepositoryProvider.get(), myInfoRepositoryProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  /**
   * Same as the constructor; each call yields a new factory.
   */
  public static InteractorModules_ProvideInteractorLoginFactory create(
      InteractorModules module,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new InteractorModules_ProvideInteractorLoginFactory(module, authenticationRepositoryProvider, myInfoRepositoryProvider, tokenPushRepositoryContractProvider);
  }

  /**
   * Works without a factory instance; the inputs are passed through as given and only the module's
   * result is null-checked.
   */
  public static LoginContract.InteractorInput provideInteractorLogin(
      InteractorModules instance,
      AuthenticationRepositoryContract.Input authenticationRepository,
      MyInfoRepositoryContract.Input myInfoRepository,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    return Preconditions.checkNotNull(
        instance.provideInteractorLogin(authenticationRepository, myInfoRepository, tokenPushRepositoryContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
