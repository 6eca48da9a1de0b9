/*
 * Gives a MyAddressesMainFragment its MyAddressesMainPresenter by asking the stored provider on
 * each injectMembers call and assigning the result to the fragment's field.
 */
package com.galsalia.sw360.view.my_addresses;

import com.galsalia.sw360.presenter.my_addresses.MyAddressesMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressesMainFragment_MembersInjector implements MembersInjector<MyAddressesMainFragment> {
  private final Provider<MyAddressesMainPresenter> myAddressesMainPresenterProvider;

  public MyAddressesMainFragment_MembersInjector(
      Provider<MyAddressesMainPresenter> myAddressesMainPresenterProvider) {
    this.myAddressesMainPresenterProvider = myAddressesMainPresenterProvider;
  }

  public static MembersInjector<MyAddressesMainFragment> create(
      Provider<MyAddressesMainPresenter> myAddressesMainPresenterProvider) {
    // Factory that does the same as the constructor but returns the interface type, so callers
    // depend only on MembersInjector.
    return new MyAddressesMainFragment_MembersInjector(myAddressesMainPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressesMainFragment instance) {
    injectMyAddressesMainPresenter(instance, myAddressesMainPresenterProvider.get());
  }

  public static void injectMyAddressesMainPresenter(
      MyAddressesMainFragment instance, MyAddressesMainPresenter myAddressesMainPresenter) {
    // Overwrites any presenter already in the field, so injecting the same fragment twice replaces
    // the first value.
    instance.myAddressesMainPresenter = myAddressesMainPresenter;
  }
}
