/*
 * Builds an AppointmentServicesCategoryContract.InteractorOutput for the injector from two pieces:
 * the module, whose services-category presenter method does the construction, and a provider that
 * yields the interactor that method takes. get() resolves the interactor first, then passes it
 * with the module to the static helper, where the module call and the null check happen.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideServicesCategoryPresenterFactory implements Factory<AppointmentServicesCategoryContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Kept as a provider, not an instance, so the interactor is resolved only when get() runs.
     */
    private final Provider<AppointmentServicesCategoryContract.InteractorInput> appointmentServicesCategoryInteractorProvider;

    public PresenterModules_ProvideServicesCategoryPresenterFactory(PresenterModules module, Provider<AppointmentServicesCategoryContract.InteractorInput> appointmentServicesCategoryInteractorProvider) {
        this.module = module;
        this.appointmentServicesCategoryInteractorProvider = appointmentServicesCategoryInteractorProvider;
    }

    @Override
    public AppointmentServicesCategoryContract.InteractorOutput get() {
        return provideServicesCategoryPresenter(module, appointmentServicesCategoryInteractorProvider.get());
    }

    public static PresenterModules_ProvideServicesCategoryPresenterFactory create(PresenterModules module, Provider<AppointmentServicesCategoryContract.InteractorInput> appointmentServicesCategoryInteractorProvider) {
        // Same as calling the constructor.
        return new PresenterModules_ProvideServicesCategoryPresenterFactory(module, appointmentServicesCategoryInteractorProvider);
    }

    public static AppointmentServicesCategoryContract.InteractorOutput provideServicesCategoryPresenter(PresenterModules instance, AppointmentServicesCategoryContract.InteractorInput appointmentServicesCategoryInteractor) {
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideServicesCategoryPresenter(appointmentServicesCategoryInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
