/*
 * Supplies AgendamateNetworkingContract.NetworkingInput by passing a Retrofit instance, taken from
 * the stored provider, to the module's agendamate networking method. get() does the provider
 * lookup and the static helper makes the module call and the null check.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideAgendamateNetworkingFactory implements Factory<AgendamateNetworkingContract.NetworkingInput> {
    private final RepositoryModules module;

    /**
     * The Retrofit instance is only requested when get() runs, not when the factory is built.
     */
    private final Provider<Retrofit> retrofitProvider;

    public RepositoryModules_ProvideAgendamateNetworkingFactory(RepositoryModules module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AgendamateNetworkingContract.NetworkingInput get() {
        // Asks the provider again on every call; this class keeps no result.
        return provideAgendamateNetworking(module, retrofitProvider.get());
    }

    public static RepositoryModules_ProvideAgendamateNetworkingFactory create(RepositoryModules module, Provider<Retrofit> retrofitProvider) {
        return new RepositoryModules_ProvideAgendamateNetworkingFactory(module, retrofitProvider);
    }

    public static AgendamateNetworkingContract.NetworkingInput provideAgendamateNetworking(RepositoryModules instance, Retrofit retrofit) {
        // Fails with NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideAgendamateNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
