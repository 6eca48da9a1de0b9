/*
 * Fills the presenter field of a MyAddressesSearchFragment. The injector keeps a provider, and
 * injectMembers fetches a MyAddressesSearchPresenter from it and hands both objects to the static
 * method that does the assignment.
 */
package com.galsalia.sw360.view.my_addresses;

import com.galsalia.sw360.presenter.my_addresses.MyAddressesSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressesSearchFragment_MembersInjector implements MembersInjector<MyAddressesSearchFragment> {
  private final Provider<MyAddressesSearchPresenter> myAddressesSearchPresenterProvider;

  public MyAddressesSearchFragment_MembersInjector(
      Provider<MyAddressesSearchPresenter> myAddressesSearchPresenterProvider) {
    this.myAddressesSearchPresenterProvider = myAddressesSearchPresenterProvider;
  }

  public static MembersInjector<MyAddressesSearchFragment> create(
      Provider<MyAddressesSearchPresenter> myAddressesSearchPresenterProvider) {
    return new MyAddressesSearchFragment_MembersInjector(myAddressesSearchPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressesSearchFragment instance) {
    // If get() throws, the exception propagates and the field keeps its previous value.
    injectMyAddressesSearchPresenter(instance, myAddressesSearchPresenterProvider.get());
  }

  /**
   * Public and static, so other wiring code can set a chosen presenter directly without a
   * provider.
   */
  public static void injectMyAddressesSearchPresenter(
      MyAddressesSearchFragment instance, MyAddressesSearchPresenter myAddressesSearchPresenter) {
    instance.myAddressesSearchPresenter = myAddressesSearchPresenter;
  }
}
