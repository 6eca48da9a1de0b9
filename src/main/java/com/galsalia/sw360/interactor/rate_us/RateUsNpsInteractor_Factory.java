/*
 * Supplies RateUsNpsInteractor objects through Dagger's Factory interface: get resolves the held
 * repository provider, and newInstance wraps the constructor call.
 */
package com.galsalia.sw360.interactor.rate_us;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsNpsInteractor_Factory implements Factory<RateUsNpsInteractor> {
  private final Provider<RateUsRepositoryContract.Input> repoQuestionsProvider;

  public RateUsNpsInteractor_Factory(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    this.repoQuestionsProvider = repoQuestionsProvider;
  }

  @Override
  public RateUsNpsInteractor get() {
    // The provider is read when get runs, not at construction, so the factory can be created
    // before the repository is available.
    return newInstance(repoQuestionsProvider.get());
  }

  public static RateUsNpsInteractor_Factory create(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    return new RateUsNpsInteractor_Factory(repoQuestionsProvider);
  }

  public static RateUsNpsInteractor newInstance(RateUsRepositoryContract.Input repoQuestions) {
    return new RateUsNpsInteractor(repoQuestions);
  }
}
