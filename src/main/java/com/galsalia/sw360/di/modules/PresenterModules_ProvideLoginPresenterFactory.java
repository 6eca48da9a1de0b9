/*
 * Produces the LoginContract.InteractorOutput for Dagger. Each get() takes an InteractorInput from
 * the held Provider, then hands module and input to the static provide method. That method calls
 * PresenterModules and refuses a null result. No value is cached between calls.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideLoginPresenterFactory
  implements Factory<LoginContract.InteractorOutput>
{
  private final PresenterModules module;
  /**
   * Source of the InteractorInput passed to provideLoginPresenter, read on each get() rather than
   * at construction.
   */
  private final Provider<LoginContract.InteractorInput> loginInteractorProvider;
  
  public PresenterModules_ProvideLoginPresenterFactory(PresenterModules module, Provider<LoginContract.InteractorInput> provider)
  {
    this.module = module;
    this.loginInteractorProvider = provider;
  }
  
  @Override
  public LoginContract.InteractorOutput get()
  {
    return provideLoginPresenter(this.module, this.loginInteractorProvider.get());
  }
  
  public static PresenterModules_ProvideLoginPresenterFactory create(PresenterModules module, Provider<LoginContract.InteractorInput> provider)
  {
    return new PresenterModules_ProvideLoginPresenterFactory(module, provider);
  }
  
  public static LoginContract.InteractorOutput provideLoginPresenter(PresenterModules module, LoginContract.InteractorInput input)
  {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideLoginPresenter(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
