/*
 * Assigns a ServicesActivity its ServicesPresenter, pulled from the stored Provider on each
 * injectMembers call and written through the static setter.
 */
package com.galsalia.sw360.view.services;

import com.galsalia.sw360.presenter.services.ServicesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesActivity_MembersInjector implements MembersInjector<ServicesActivity> {
  private final Provider<ServicesPresenter> servicesPresenterProvider;

  public ServicesActivity_MembersInjector(Provider<ServicesPresenter> servicesPresenterProvider) {
    this.servicesPresenterProvider = servicesPresenterProvider;
  }

  public static MembersInjector<ServicesActivity> create(Provider<ServicesPresenter> servicesPresenterProvider) {
    return new ServicesActivity_MembersInjector(servicesPresenterProvider);
  }

  @Override
  public void injectMembers(ServicesActivity instance) {
    // The activity is not checked here, so a null one fails with NullPointerException inside the
    // setter.
    injectServicesPresenter(instance, servicesPresenterProvider.get());
  }

  /**
   * Stores the presenter as given, null included.
   */
  public static void injectServicesPresenter(ServicesActivity instance, ServicesPresenter servicesPresenter) {
    instance.servicesPresenter = servicesPresenter;
  }
}
