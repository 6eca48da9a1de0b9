/*
 * Gives the injector a SplashContract.InteractorOutput by feeding an interactor from the stored
 * provider into the module's splash presenter method. The static helper performs that call and
 * refuses a null result, and get() is a thin path to it.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideSplashPresenterFactory implements Factory<SplashContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Nothing is read from this provider until get() runs.
     */
    private final Provider<SplashContract.InteractorInput> splashInteractorProvider;

    public PresenterModules_ProvideSplashPresenterFactory(PresenterModules module, Provider<SplashContract.InteractorInput> splashInteractorProvider) {
        this.module = module;
        this.splashInteractorProvider = splashInteractorProvider;
    }

    @Override
    public SplashContract.InteractorOutput get() {
        // Provider first, then module, once per call and without caching.
        return provideSplashPresenter(module, splashInteractorProvider.get());
    }

    public static PresenterModules_ProvideSplashPresenterFactory create(PresenterModules module, Provider<SplashContract.InteractorInput> splashInteractorProvider) {
        return new PresenterModules_ProvideSplashPresenterFactory(module, splashInteractorProvider);
    }

    public static SplashContract.InteractorOutput provideSplashPresenter(PresenterModules instance, SplashContract.InteractorInput splashInteractor) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideSplashPresenter(splashInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
