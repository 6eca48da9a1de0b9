/*
 * Supplies the MyInfo interactor, which InteractorModules.provideInteractorMyInfo builds from
 * three repositories: my-info, classification type and token-push. get resolves each Provider and
 * hands the module plus the three instances to the static helper, which forwards them and checks
 * that the result is non-null. The three dependency parameters appear in the same order in the
 * constructor, in create, in the helper and in the module call.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.user.MyInfoContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorMyInfoFactory
    implements Factory<MyInfoContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  /**
   * Provider for the token-push repository, the last of the three dependencies resolved in get.
   */
  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  /**
   * Assigns fields only; the providers are not touched until get.
   */
  public InteractorModules_ProvideInteractorMyInfoFactory(InteractorModules module,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.module = module;
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public MyInfoContract.InteractorInput get() {
    // Providers are queried left to right: my-info, then classification, then token-push. If one
    // throws, the later ones are not called and no interactor is built.
    return provideInteractorMyInfo(module, myInfoRepositoryProvider.get(), repoClassificationTypeProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  public static InteractorModules_ProvideInteractorMyInfoFactory create(InteractorModules module,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new InteractorModules_ProvideInteractorMyInfoFactory(module, myInfoRepositoryProvider,
        repoClassificationTypeProvider, tokenPushRepositoryContractProvider);
  }

  public static MyInfoContract.InteractorInput provideInteractorMyInfo(InteractorModules instance,
      MyInfoRepositoryContract.Input myInfoRepository,
      ClassificationTypeRepositoryContract.Input repoClassificationType,
      TokenPushRepositoryContract.Input tokenPushRepository) {
    // NullPointerException with this message replaces a null module result.
    return Preconditions.checkNotNull(instance.provideInteractorMyInfo(myInfoRepository, repoClassificationType, tokenPushRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
