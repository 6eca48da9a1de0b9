/*
 * Supplies an AppointmentServicesStyleContract.InteractorOutput by having the module's
 * services-style presenter method build it from an interactor. The interactor comes from a
 * provider stored at construction and is read in get(), which then calls the static helper; that
 * helper holds the module call and the null check, so direct callers get the same behaviour as the
 * factory.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideServicesStylePresenterFactory implements Factory<AppointmentServicesStyleContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Resolved per get() call, not at construction.
     */
    private final Provider<AppointmentServicesStyleContract.InteractorInput> appointmentServicesStyleInteractorProvider;

    public PresenterModules_ProvideServicesStylePresenterFactory(PresenterModules module, Provider<AppointmentServicesStyleContract.InteractorInput> appointmentServicesStyleInteractorProvider) {
        this.module = module;
        this.appointmentServicesStyleInteractorProvider = appointmentServicesStyleInteractorProvider;
    }

    @Override
    public AppointmentServicesStyleContract.InteractorOutput get() {
        return provideServicesStylePresenter(module, appointmentServicesStyleInteractorProvider.get());
    }

    public static PresenterModules_ProvideServicesStylePresenterFactory create(PresenterModules module, Provider<AppointmentServicesStyleContract.InteractorInput> appointmentServicesStyleInteractorProvider) {
        // Equivalent to the public constructor.
        return new PresenterModules_ProvideServicesStylePresenterFactory(module, appointmentServicesStyleInteractorProvider);
    }

    public static AppointmentServicesStyleContract.InteractorOutput provideServicesStylePresenter(PresenterModules instance, AppointmentServicesStyleContract.InteractorInput appointmentServicesStyleInteractor) {
        // Turns a null from the module into NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideServicesStylePresenter(appointmentServicesStyleInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
