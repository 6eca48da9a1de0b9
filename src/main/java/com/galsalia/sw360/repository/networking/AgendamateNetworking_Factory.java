package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class AgendamateNetworking {@link AgendamateNetworking}. Returns
 * instances of AgendamateNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class AgendamateNetworking_Factory implements Factory<AgendamateNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Only the provider is kept, so the Retrofit instance is resolved when get() runs, not when
     * the factory is built.
     */
    public AgendamateNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call builds a new AgendamateNetworking, and nothing here caches it.
     */
    @Override
    public AgendamateNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static AgendamateNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new AgendamateNetworking_Factory(retrofitProvider);
    }

    public static AgendamateNetworking newInstance(Retrofit retrofit) {
        return new AgendamateNetworking(retrofit);
    }

}
