/*
 * Supplies SplashPresenter instances through Dagger's Factory interface; create or the constructor
 * only stores the interactor provider, and get pairs a provider lookup with newInstance.
 */
package com.galsalia.sw360.presenter;

import com.galsalia.sw360.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.InteractorInput> interactorProvider;

  public SplashPresenter_Factory(Provider<SplashContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static SplashPresenter_Factory create(
          Provider<SplashContract.InteractorInput> interactorProvider) {
    return new SplashPresenter_Factory(interactorProvider);
  }

  /**
   * Static entry for callers that already hold an interactor; it skips the provider entirely and
   * returns a new presenter on each call.
   */
  public static SplashPresenter newInstance(SplashContract.InteractorInput interactor) {
    return new SplashPresenter(interactor);
  }
}
