/*
 * Exposes the module's rate-us-sedes presenter method as a dagger Factory, so an injector can ask
 * for a RateUsSedesContract.InteractorOutput on demand. get() first pulls an interactor from the
 * stored provider, then hands it and the module to the static helper, which calls the module and
 * rejects a null result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.rate_us.RateUsSedesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideRateUsSedesPresenterFactory implements Factory<RateUsSedesContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Held as a provider rather than an instance, so the interactor is obtained only when get()
     * runs.
     */
    private final Provider<RateUsSedesContract.InteractorInput> rateUsSedesInteractorProvider;

    public PresenterModules_ProvideRateUsSedesPresenterFactory(PresenterModules module, Provider<RateUsSedesContract.InteractorInput> rateUsSedesInteractorProvider) {
        this.module = module;
        this.rateUsSedesInteractorProvider = rateUsSedesInteractorProvider;
    }

    @Override
    public RateUsSedesContract.InteractorOutput get() {
        // Nothing is cached here: every call asks the interactor provider again and calls the
        // module again.
        return provideRateUsSedesPresenter(module, rateUsSedesInteractorProvider.get());
    }

    public static PresenterModules_ProvideRateUsSedesPresenterFactory create(PresenterModules module, Provider<RateUsSedesContract.InteractorInput> rateUsSedesInteractorProvider) {
        return new PresenterModules_ProvideRateUsSedesPresenterFactory(module, rateUsSedesInteractorProvider);
    }

    public static RateUsSedesContract.InteractorOutput provideRateUsSedesPresenter(PresenterModules instance, RateUsSedesContract.InteractorInput rateUsSedesInteractor) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideRateUsSedesPresenter(rateUsSedesInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
