/*
 * Supplies a SedeInfoContract.InteractorOutput to the injector by calling the module's sede-info
 * presenter method with an interactor taken from the injected provider. The static helper holds
 * the actual call and the null check, so get() and direct callers of the helper follow the same
 * path.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.sede.SedeInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideSedeInfoPresenterFactory implements Factory<SedeInfoContract.InteractorOutput> {
    private final PresenterModules module;

    private final Provider<SedeInfoContract.InteractorInput> sedeInfoInteractorProvider;

    public PresenterModules_ProvideSedeInfoPresenterFactory(PresenterModules module, Provider<SedeInfoContract.InteractorInput> sedeInfoInteractorProvider) {
        this.module = module;
        this.sedeInfoInteractorProvider = sedeInfoInteractorProvider;
    }

    @Override
    public SedeInfoContract.InteractorOutput get() {
        // The interactor is fetched before the module call, once per get(), with no caching.
        return provideSedeInfoPresenter(module, sedeInfoInteractorProvider.get());
    }

    public static PresenterModules_ProvideSedeInfoPresenterFactory create(PresenterModules module, Provider<SedeInfoContract.InteractorInput> sedeInfoInteractorProvider) {
        return new PresenterModules_ProvideSedeInfoPresenterFactory(module, sedeInfoInteractorProvider);
    }

    public static SedeInfoContract.InteractorOutput provideSedeInfoPresenter(PresenterModules instance, SedeInfoContract.InteractorInput sedeInfoInteractor) {
        // Fails with NullPointerException if the module hands back null.
        return Preconditions.checkNotNull(instance.provideSedeInfoPresenter(sedeInfoInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
