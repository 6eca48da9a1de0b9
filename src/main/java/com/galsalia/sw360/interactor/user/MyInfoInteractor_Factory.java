/*
 * Supplies MyInfoInteractor objects through Dagger's Factory interface and wires three
 * dependencies: a MyInfo repository, a classification-type repository and a token-push repository.
 * Each is kept as a provider, resolved when get runs, and passed in a fixed order to newInstance,
 * which calls the constructor. The public constructor and create take the same three providers in
 * that same order.
 */
package com.galsalia.sw360.interactor.user;

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInfoInteractor_Factory implements Factory<MyInfoInteractor> {
  /**
   * The three provider fields are final and set once in the constructor, so a given factory always
   * resolves from the same sources.
   */
  private final Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input>
      repoClassificationTypeProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  public MyInfoInteractor_Factory(
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.repoMyInfoProvider = repoMyInfoProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public MyInfoInteractor get() {
    // Java evaluates these arguments left to right, so the MyInfo provider is queried first and
    // the token-push provider last, and each call yields a new interactor.
    return newInstance(
        repoMyInfoProvider.get(),
        repoClassificationTypeProvider.get(),
        tokenPushRepositoryContractProvider.get());
  }

  public static MyInfoInteractor_Factory create(
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new MyInfoInteractor_Factory(
        repoMyInfoProvider, repoClassificationTypeProvider, tokenPushRepositoryContractProvider);
  }

  public static MyInfoInteractor newInstance(
      MyInfoRepositoryContract.Input repoMyInfo,
      ClassificationTypeRepositoryContract.Input repoClassificationType,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    return new MyInfoInteractor(
        repoMyInfo, repoClassificationType, tokenPushRepositoryContract);
  }
}
