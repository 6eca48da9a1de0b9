/*
 * Assembles LoginInteractor from three repository contracts: authentication, my-info and
 * token-push inputs. The constructor and create store one Provider per dependency without
 * resolving any of them. get() resolves all three and passes them to newInstance, which calls the
 * LoginInteractor constructor directly, so each get() yields a new LoginInteractor.
 */
package com.galsalia.sw360.interactor;

import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider;

  private final Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  public LoginInteractor_Factory(Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.repoAuthenticationProvider = repoAuthenticationProvider;
    this.repoMyInfoProvider = repoMyInfoProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public LoginInteractor get() {
    // Java evaluates the arguments left to right, so authentication is resolved before my-info and
    // token-push. If any provider throws, the later ones are not asked and no interactor is built.
    return newInstance(repoAuthenticationProvider.get(), repoMyInfoProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  public static LoginInteractor_Factory create(
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new LoginInteractor_Factory(repoAuthenticationProvider, repoMyInfoProvider, tokenPushRepositoryContractProvider);
  }

  /**
   * Public and static so code that already holds resolved repositories can build the interactor
   * without any Providers.
   */
  public static LoginInteractor newInstance(AuthenticationRepositoryContract.Input repoAuthentication,
      MyInfoRepositoryContract.Input repoMyInfo,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    return new LoginInteractor(repoAuthentication, repoMyInfo, tokenPushRepositoryContract);
  }
}
