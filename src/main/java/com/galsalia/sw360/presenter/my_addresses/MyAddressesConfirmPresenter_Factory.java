/*
 * Supplies MyAddressesConfirmPresenter objects for injection: the interactor provider stored at
 * construction is consulted on each get call, and its result is passed to newInstance to build the
 * presenter.
 */
package com.galsalia.sw360.presenter.my_addresses;

import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressesConfirmPresenter_Factory implements Factory<MyAddressesConfirmPresenter> {
  private final Provider<MyAddressesConfirmContract.InteractorInput> interactorProvider;

  /**
   * Accepts the provider unchecked; a null one fails only later, when get dereferences it.
   */
  public MyAddressesConfirmPresenter_Factory(Provider<MyAddressesConfirmContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAddressesConfirmPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static MyAddressesConfirmPresenter_Factory create(
          Provider<MyAddressesConfirmContract.InteractorInput> interactorProvider) {
    return new MyAddressesConfirmPresenter_Factory(interactorProvider);
  }

  public static MyAddressesConfirmPresenter newInstance(MyAddressesConfirmContract.InteractorInput interactor) {
    return new MyAddressesConfirmPresenter(interactor);
  }
}
