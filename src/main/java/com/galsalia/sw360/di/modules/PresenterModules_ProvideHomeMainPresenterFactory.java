/*
 * Builds the HomeMainContract.InteractorOutput for Dagger. get() fetches an InteractorInput from
 * the stored Provider and passes it with the module to the static provide method, which calls
 * PresenterModules and rejects null. Both collaborators are set once and shared by every call.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.home.HomeMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideHomeMainPresenterFactory
  implements Factory<HomeMainContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Supplies the InteractorInput that provideHomeMainPresenter takes as its argument. It is asked
   * once per get(), so its scoping decides whether inputs repeat.
   */
  private final Provider<HomeMainContract.InteractorInput> homeMainInteractorProvider;
  
  public PresenterModules_ProvideHomeMainPresenterFactory(PresenterModules module, Provider<HomeMainContract.InteractorInput> provider)
  {
    this.module = module;
    this.homeMainInteractorProvider = provider;
  }
  
  @Override
  public HomeMainContract.InteractorOutput get()
  {
    return provideHomeMainPresenter(this.module, this.homeMainInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideHomeMainPresenterFactory create(PresenterModules module, Provider<HomeMainContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideHomeMainPresenterFactory(module, provider);
  }
  
  public static HomeMainContract.InteractorOutput provideHomeMainPresenter(PresenterModules module, HomeMainContract.InteractorInput input)
  {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHomeMainPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
