/*
 * Wraps the module's no-argument web-view presenter method in a dagger Factory; get() delegates to
 * the static helper, which needs no dependency besides the module.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.rate_us.RateUsWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideRateUsWebViewPresenterFactory implements Factory<RateUsWebViewPresenter> {
    private final PresenterModules module;

    public PresenterModules_ProvideRateUsWebViewPresenterFactory(PresenterModules module) {
        this.module = module;
    }

    @Override
    public RateUsWebViewPresenter get() {
        // Each call reaches the module afresh, since this class keeps no instance of its own.
        return provideRateUsWebViewPresenter(module);
    }

    public static PresenterModules_ProvideRateUsWebViewPresenterFactory create(PresenterModules module) {
        return new PresenterModules_ProvideRateUsWebViewPresenterFactory(module);
    }

    public static RateUsWebViewPresenter provideRateUsWebViewPresenter(PresenterModules instance) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideRateUsWebViewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
