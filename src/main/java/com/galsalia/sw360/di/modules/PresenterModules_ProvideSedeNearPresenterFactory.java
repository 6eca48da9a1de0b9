/*
 * Turns the module's sede-near presenter method into a dagger Factory that needs only the module;
 * get() forwards to the static helper, which calls the module and checks the result for null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.sede.SedeNearPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideSedeNearPresenterFactory implements Factory<SedeNearPresenter> {
    private final PresenterModules module;

    public PresenterModules_ProvideSedeNearPresenterFactory(PresenterModules module) {
        this.module = module;
    }

    @Override
    public SedeNearPresenter get() {
        // Calls into the module on every invocation; no result is kept.
        return provideSedeNearPresenter(module);
    }

    public static PresenterModules_ProvideSedeNearPresenterFactory create(PresenterModules module) {
        return new PresenterModules_ProvideSedeNearPresenterFactory(module);
    }

    public static SedeNearPresenter provideSedeNearPresenter(PresenterModules instance) {
        // A null return raises NullPointerException with this text.
        return Preconditions.checkNotNull(instance.provideSedeNearPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
