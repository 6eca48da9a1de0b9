/*
 * Wraps the module's no-argument services presenter method as a dagger Factory for
 * ServicesPresenter; get() passes the stored module to the static helper, which calls it and
 * checks the result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.services.ServicesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideServicesPresenterFactory implements Factory<ServicesPresenter> {
    private final PresenterModules module;

    public PresenterModules_ProvideServicesPresenterFactory(PresenterModules module) {
        this.module = module;
    }

    @Override
    public ServicesPresenter get() {
        // Calls the module afresh on each invocation.
        return provideServicesPresenter(module);
    }

    public static PresenterModules_ProvideServicesPresenterFactory create(PresenterModules module) {
        return new PresenterModules_ProvideServicesPresenterFactory(module);
    }

    public static ServicesPresenter provideServicesPresenter(PresenterModules instance) {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(instance.provideServicesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
