/*
 * Supplies a MyAddressesPresenter by calling the argument-free
 * PresenterModules.provideMyAddressesPresenter. The module given to create or the constructor
 * serves every get(), and each call goes back to it.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.my_addresses.MyAddressesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideMyAddressesPresenterFactory
  implements Factory<MyAddressesPresenter>
{
  private final PresenterModules module;
  
  public PresenterModules_ProvideMyAddressesPresenterFactory(PresenterModules module)
  {
    this.module = module;
  }
  
  @Override
  public MyAddressesPresenter get()
  {
    return provideMyAddressesPresenter(this.module);
  }
  
  public static PresenterModules_ProvideMyAddressesPresenterFactory create(PresenterModules module)
  {
    return new PresenterModules_ProvideMyAddressesPresenterFactory(module);
  }
  
  /**
   * Used by get() and by callers without an instance; a null module result raises a
   * NullPointerException with this text.
   */
  public static MyAddressesPresenter provideMyAddressesPresenter(PresenterModules module)
  {
    return Preconditions.checkNotNull(module.provideMyAddressesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
