/*
 * Creates SplashInteractor from a my-info repository input and a token-push repository input, two
 * of the three contracts LoginInteractor_Factory also takes. The providers are stored at
 * construction. get() resolves both and calls newInstance, which constructs a fresh
 * SplashInteractor on every call.
 */
package com.galsalia.sw360.interactor;

import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashInteractor_Factory implements Factory<SplashInteractor> {
  private final Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  public SplashInteractor_Factory(Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.repoMyInfoProvider = repoMyInfoProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public SplashInteractor get() {
    // Both providers are asked again on each call, my-info first. An exception from either one
    // aborts construction.
    return newInstance(repoMyInfoProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  public static SplashInteractor_Factory create(Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new SplashInteractor_Factory(repoMyInfoProvider, tokenPushRepositoryContractProvider);
  }

  /**
   * Bypasses providers entirely and takes ready instances in the interactor constructor's order.
   */
  public static SplashInteractor newInstance(MyInfoRepositoryContract.Input repoMyInfo,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    return new SplashInteractor(repoMyInfo, tokenPushRepositoryContract);
  }
}
