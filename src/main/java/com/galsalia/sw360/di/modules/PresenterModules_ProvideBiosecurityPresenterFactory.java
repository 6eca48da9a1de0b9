/*
 * Supplies a BiosecurityPresenter from PresenterModules.provideBiosecurityPresenter, with no
 * further dependencies. The module is fixed at construction, and each get() calls it again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.biosecurity.BiosecurityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideBiosecurityPresenterFactory
  implements Factory<BiosecurityPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideBiosecurityPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public BiosecurityPresenter get()
  {
    return provideBiosecurityPresenter(this.module);
  }
  
  public static PresenterModules_ProvideBiosecurityPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideBiosecurityPresenterFactory(module);
  }
  
  /**
   * Static entry used by get(); checkNotNull throws a NullPointerException with the quoted text on
   * a null result.
   */
  public static BiosecurityPresenter provideBiosecurityPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideBiosecurityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
