/*
 * Fills MyInfoActivity's presenter field: injectMembers pulls one presenter from the stored
 * provider and passes it to the static setter, which callers already holding a presenter may also
 * call directly.
 */
package com.galsalia.sw360.view.user;

import com.galsalia.sw360.presenter.user.MyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoActivity_MembersInjector implements MembersInjector<MyInfoActivity> {
  private final Provider<MyInfoPresenter> myInfoPresenterProvider;

  public MyInfoActivity_MembersInjector(Provider<MyInfoPresenter> myInfoPresenterProvider) {
    this.myInfoPresenterProvider = myInfoPresenterProvider;
  }

  public static MembersInjector<MyInfoActivity> create(Provider<MyInfoPresenter> myInfoPresenterProvider) {
    return new MyInfoActivity_MembersInjector(myInfoPresenterProvider);
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    // The provider is consulted on every call rather than at construction, so the presenter is
    // resolved only when injection runs.
    injectMyInfoPresenter(instance, myInfoPresenterProvider.get());
  }

  public static void injectMyInfoPresenter(MyInfoActivity instance, MyInfoPresenter myInfoPresenter) {
    instance.myInfoPresenter = myInfoPresenter;
  }
}
