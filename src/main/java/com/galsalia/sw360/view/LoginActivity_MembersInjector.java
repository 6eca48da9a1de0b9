/*
 * Sets the loginPresenter field of a LoginActivity from a provider; injectMembers fetches one
 * presenter per call and passes it to the static injectLoginPresenter, which does the assignment.
 */
package com.galsalia.sw360.view;

import com.galsalia.sw360.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<LoginPresenter> loginPresenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> loginPresenterProvider) {
        return new LoginActivity_MembersInjector(loginPresenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectLoginPresenter(instance, loginPresenterProvider.get());
    }

    /**
     * Writes the field directly, so loginPresenter must stay non-private and reachable from this
     * package; any earlier value is overwritten.
     */
    public static void injectLoginPresenter(LoginActivity instance, LoginPresenter loginPresenter) {
        instance.loginPresenter = loginPresenter;
    }
}
