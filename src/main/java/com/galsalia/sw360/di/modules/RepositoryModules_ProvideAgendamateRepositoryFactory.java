/*
 * Builds AgendamateRepositoryContract.Input by handing the module's agendamate repository method a
 * NetworkingInput obtained from the stored provider. Data flows from the provider through get() to
 * the static helper and into the module, with a null check on the way out; the helper can also be
 * called directly with a ready networking object, skipping the provider.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideAgendamateRepositoryFactory implements Factory<AgendamateRepositoryContract.Input> {
    private final RepositoryModules module;

    /**
     * Resolved lazily inside get(), once per call.
     */
    private final Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider;

    public RepositoryModules_ProvideAgendamateRepositoryFactory(RepositoryModules module, Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider) {
        this.module = module;
        this.agendamateNetworkingProvider = agendamateNetworkingProvider;
    }

    @Override
    public AgendamateRepositoryContract.Input get() {
        return provideAgendamateRepository(module, agendamateNetworkingProvider.get());
    }

    public static RepositoryModules_ProvideAgendamateRepositoryFactory create(RepositoryModules module, Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider) {
        // Same result as the constructor.
        return new RepositoryModules_ProvideAgendamateRepositoryFactory(module, agendamateNetworkingProvider);
    }

    public static AgendamateRepositoryContract.Input provideAgendamateRepository(RepositoryModules instance, AgendamateNetworkingContract.NetworkingInput agendamateNetworking) {
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideAgendamateRepository(agendamateNetworking), "Cannot return null from a non-@Nullable @Provides method");
    }
}
