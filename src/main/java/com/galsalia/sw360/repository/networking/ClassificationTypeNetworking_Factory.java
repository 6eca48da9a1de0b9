package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class ClassificationTypeNetworking {@link ClassificationTypeNetworking}. Returns
 * instances of ClassificationTypeNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class ClassificationTypeNetworking_Factory implements Factory<ClassificationTypeNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Stores the provider rather than a Retrofit, so building this factory never asks for the
     * network client.
     */
    public ClassificationTypeNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call asks the provider again and returns a fresh ClassificationTypeNetworking around
     * whatever Retrofit comes back.
     */
    @Override
    public ClassificationTypeNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static ClassificationTypeNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new ClassificationTypeNetworking_Factory(retrofitProvider);
    }

    public static ClassificationTypeNetworking newInstance(Retrofit retrofit) {
        return new ClassificationTypeNetworking(retrofit);
    }

}
