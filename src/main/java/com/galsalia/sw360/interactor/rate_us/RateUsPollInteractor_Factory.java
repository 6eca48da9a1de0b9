/*
 * Supplies RateUsPollInteractor objects through Dagger's Factory interface: create stores a
 * repository provider in a new factory, and each get resolves it and passes it to newInstance.
 */
package com.galsalia.sw360.interactor.rate_us;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsPollInteractor_Factory implements Factory<RateUsPollInteractor> {
  private final Provider<RateUsRepositoryContract.Input> repoQuestionsProvider;

  public RateUsPollInteractor_Factory(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    this.repoQuestionsProvider = repoQuestionsProvider;
  }

  @Override
  public RateUsPollInteractor get() {
    // Nothing is cached here, so two get calls give two distinct interactors that may hold the
    // same repository.
    return newInstance(repoQuestionsProvider.get());
  }

  public static RateUsPollInteractor_Factory create(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    return new RateUsPollInteractor_Factory(repoQuestionsProvider);
  }

  public static RateUsPollInteractor newInstance(RateUsRepositoryContract.Input repoQuestions) {
    return new RateUsPollInteractor(repoQuestions);
  }
}
