/*
 * Writes a MyAddressesConfirmPresenter into a MyAddressesConfirmFragment. Either create or the
 * constructor keeps a provider, and each injectMembers call pulls one presenter from it and
 * assigns it through the static setter.
 */
package com.galsalia.sw360.view.my_addresses;

import com.galsalia.sw360.presenter.my_addresses.MyAddressesConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressesConfirmFragment_MembersInjector implements MembersInjector<MyAddressesConfirmFragment> {
  private final Provider<MyAddressesConfirmPresenter> myAddressesConfirmPresenterProvider;

  public MyAddressesConfirmFragment_MembersInjector(
      Provider<MyAddressesConfirmPresenter> myAddressesConfirmPresenterProvider) {
    this.myAddressesConfirmPresenterProvider = myAddressesConfirmPresenterProvider;
  }

  public static MembersInjector<MyAddressesConfirmFragment> create(
      Provider<MyAddressesConfirmPresenter> myAddressesConfirmPresenterProvider) {
    return new MyAddressesConfirmFragment_MembersInjector(myAddressesConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressesConfirmFragment instance) {
    // Each injection calls get() again, so two fragments injected by the same injector receive
    // whatever the provider's binding returns for each call, not a value cached here.
    injectMyAddressesConfirmPresenter(instance, myAddressesConfirmPresenterProvider.get());
  }

  public static void injectMyAddressesConfirmPresenter(
      MyAddressesConfirmFragment instance, MyAddressesConfirmPresenter myAddressesConfirmPresenter) {
    // Direct field write, which needs the field to be visible from this package.
    instance.myAddressesConfirmPresenter = myAddressesConfirmPresenter;
  }
}
