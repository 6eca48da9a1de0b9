/*
 * Hands Dagger a BiosecurityMainPresenter by calling the argument-free
 * provideBiosecurityMainPresenter on the stored PresenterModules. Each get() goes back to the
 * module, because the factory keeps no result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.biosecurity.BiosecurityMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideBiosecurityMainPresenterFactory
  implements Factory<BiosecurityMainPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideBiosecurityMainPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public BiosecurityMainPresenter get()
  {
    return provideBiosecurityMainPresenter(this.module);
  }
  
  public static PresenterModules_ProvideBiosecurityMainPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideBiosecurityMainPresenterFactory(module);
  }
  
  /**
   * Common path for get() and direct callers; a null module return raises a NullPointerException
   * with this message.
   */
  public static BiosecurityMainPresenter provideBiosecurityMainPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideBiosecurityMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
