/*
 * Makes an UnsuscribeUserContract.InteractorOutput available as a dagger Factory. get() takes an
 * interactor from the stored provider and passes it, with the module, to the static helper; the
 * helper calls the module's unsuscribe-user presenter method and fails fast if that returns null,
 * so a null never reaches the code that asked for the presenter.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideUnsuscribeUserPresenterFactory implements Factory<UnsuscribeUserContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Held as a provider so the interactor is only obtained inside get().
     */
    private final Provider<UnsuscribeUserContract.InteractorInput> unsuscribeUserInteractorProvider;

    public PresenterModules_ProvideUnsuscribeUserPresenterFactory(PresenterModules module, Provider<UnsuscribeUserContract.InteractorInput> unsuscribeUserInteractorProvider) {
        this.module = module;
        this.unsuscribeUserInteractorProvider = unsuscribeUserInteractorProvider;
    }

    @Override
    public UnsuscribeUserContract.InteractorOutput get() {
        // Repeats both the provider lookup and the module call on every invocation.
        return provideUnsuscribeUserPresenter(module, unsuscribeUserInteractorProvider.get());
    }

    public static PresenterModules_ProvideUnsuscribeUserPresenterFactory create(PresenterModules module, Provider<UnsuscribeUserContract.InteractorInput> unsuscribeUserInteractorProvider) {
        return new PresenterModules_ProvideUnsuscribeUserPresenterFactory(module, unsuscribeUserInteractorProvider);
    }

    public static UnsuscribeUserContract.InteractorOutput provideUnsuscribeUserPresenter(PresenterModules instance, UnsuscribeUserContract.InteractorInput unsuscribeUserInteractor) {
        // Throws NullPointerException with this message on null.
        return Preconditions.checkNotNull(instance.provideUnsuscribeUserPresenter(unsuscribeUserInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
