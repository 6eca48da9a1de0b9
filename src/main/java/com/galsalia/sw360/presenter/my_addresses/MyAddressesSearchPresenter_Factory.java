/*
 * Supplies MyAddressesSearchPresenter objects to Dagger: create or the constructor records the
 * interactor provider, and each get call resolves it and passes the interactor to newInstance for
 * a new presenter.
 */
package com.galsalia.sw360.presenter.my_addresses;

import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class MyAddressesSearchPresenter_Factory implements Factory<MyAddressesSearchPresenter> {
  private final Provider<MyAddressesSearchContract.InteractorInput> interactorProvider;

  public MyAddressesSearchPresenter_Factory(Provider<MyAddressesSearchContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyAddressesSearchPresenter get() {
    // The provider is read per call rather than cached, so each presenter gets whatever interactor
    // the provider yields at that moment.
    return newInstance(interactorProvider.get());
  }

  public static MyAddressesSearchPresenter_Factory create(
          Provider<MyAddressesSearchContract.InteractorInput> interactorProvider) {
    return new MyAddressesSearchPresenter_Factory(interactorProvider);
  }

  public static MyAddressesSearchPresenter newInstance(MyAddressesSearchContract.InteractorInput interactor) {
    return new MyAddressesSearchPresenter(interactor);
  }
}
