/*
 * Supplies RateUsMainInteractor objects through Dagger's Factory interface: get resolves the
 * stored repository provider and hands the result to newInstance, which calls the constructor.
 */
package com.galsalia.sw360.interactor.rate_us;

import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsMainInteractor_Factory implements Factory<RateUsMainInteractor> {
  private final Provider<RateUsRepositoryContract.Input> repoQuestionsProvider;

  public RateUsMainInteractor_Factory(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    this.repoQuestionsProvider = repoQuestionsProvider;
  }

  @Override
  public RateUsMainInteractor get() {
    // Each call builds a new interactor, and whether the repository is shared across calls depends
    // only on how the supplied provider is scoped.
    return newInstance(repoQuestionsProvider.get());
  }

  public static RateUsMainInteractor_Factory create(
      Provider<RateUsRepositoryContract.Input> repoQuestionsProvider) {
    return new RateUsMainInteractor_Factory(repoQuestionsProvider);
  }

  public static RateUsMainInteractor newInstance(RateUsRepositoryContract.Input repoQuestions) {
    return new RateUsMainInteractor(repoQuestions);
  }
}
