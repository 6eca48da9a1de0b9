/*
 * Provides a SedePresenter through a dagger Factory: get() passes the stored module to the static
 * helper, which calls the module's presenter method.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.sede.SedePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideSedePresenterFactory implements Factory<SedePresenter> {
    private final PresenterModules module;

    public PresenterModules_ProvideSedePresenterFactory(PresenterModules module) {
        this.module = module;
    }

    @Override
    public SedePresenter get() {
        // No caching here, so each get() reaches the module again.
        return provideSedePresenter(module);
    }

    public static PresenterModules_ProvideSedePresenterFactory create(PresenterModules module) {
        return new PresenterModules_ProvideSedePresenterFactory(module);
    }

    public static SedePresenter provideSedePresenter(PresenterModules instance) {
        // Rejects a null from the module with NullPointerException.
        return Preconditions.checkNotNull(instance.provideSedePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
