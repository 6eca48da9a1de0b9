/*
 * Gives Dagger a HomePresenter by calling PresenterModules.provideHomePresenter with no arguments.
 * The factory stores only the module and keeps no result, so each get() reaches it again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideHomePresenterFactory
  implements Factory<HomePresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideHomePresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public HomePresenter get()
  {
    return provideHomePresenter(this.module);
  }
  
  public static PresenterModules_ProvideHomePresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideHomePresenterFactory(module);
  }
  
  /**
   * Shared by get() and direct callers; a null result triggers a NullPointerException with this
   * message.
   */
  public static HomePresenter provideHomePresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideHomePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
