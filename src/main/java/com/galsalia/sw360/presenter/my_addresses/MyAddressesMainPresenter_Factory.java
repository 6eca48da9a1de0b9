/*
 * Supplies MyAddressesMainPresenter objects through Dagger's Factory interface, with one
 * interactor provider as the factory's whole state and get as the point where an interactor is
 * obtained and a new presenter built.
 */
package com.galsalia.sw360.presenter.my_addresses;

import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesMainPresenter_Factory implements Factory<MyAddressesMainPresenter> {
  private final Provider<MyAddressesMainContract.InteractorInput> interactorProvider;

  public MyAddressesMainPresenter_Factory(Provider<MyAddressesMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAddressesMainPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static MyAddressesMainPresenter_Factory create(
          Provider<MyAddressesMainContract.InteractorInput> interactorProvider) {
    return new MyAddressesMainPresenter_Factory(interactorProvider);
  }

  /**
   * Direct construction path, also used by get, taking an interactor the caller already has.
   */
  public static MyAddressesMainPresenter newInstance(MyAddressesMainContract.InteractorInput interactor) {
    return new MyAddressesMainPresenter(interactor);
  }
}
