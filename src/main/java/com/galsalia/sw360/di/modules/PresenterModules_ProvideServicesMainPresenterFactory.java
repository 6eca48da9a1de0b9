/*
 * Lets the injector obtain an AppointmentServicesContract.InteractorOutput by calling the module's
 * services-main presenter method. The interactor that method needs comes from the stored provider,
 * read inside get(), and the static helper wraps the module call in a null check so it can also be
 * used without a factory instance.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideServicesMainPresenterFactory implements Factory<AppointmentServicesContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Read lazily: nothing is taken from it until get() is called.
     */
    private final Provider<AppointmentServicesContract.InteractorInput> appointmentServicesInteractorProvider;

    public PresenterModules_ProvideServicesMainPresenterFactory(PresenterModules module, Provider<AppointmentServicesContract.InteractorInput> appointmentServicesInteractorProvider) {
        this.module = module;
        this.appointmentServicesInteractorProvider = appointmentServicesInteractorProvider;
    }

    @Override
    public AppointmentServicesContract.InteractorOutput get() {
        // Each call asks the provider again and calls the module again.
        return provideServicesMainPresenter(module, appointmentServicesInteractorProvider.get());
    }

    public static PresenterModules_ProvideServicesMainPresenterFactory create(PresenterModules module, Provider<AppointmentServicesContract.InteractorInput> appointmentServicesInteractorProvider) {
        return new PresenterModules_ProvideServicesMainPresenterFactory(module, appointmentServicesInteractorProvider);
    }

    public static AppointmentServicesContract.InteractorOutput provideServicesMainPresenter(PresenterModules instance, AppointmentServicesContract.InteractorInput appointmentServicesInteractor) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideServicesMainPresenter(appointmentServicesInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
