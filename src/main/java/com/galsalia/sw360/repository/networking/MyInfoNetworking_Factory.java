package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class MyInfoNetworking {@link MyInfoNetworking}. Returns
 * instances of MyInfoNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class MyInfoNetworking_Factory implements Factory<MyInfoNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    public MyInfoNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call returns a new MyInfoNetworking, and the Retrofit is read from the provider at call
     * time, not at construction.
     */
    @Override
    public MyInfoNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static MyInfoNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new MyInfoNetworking_Factory(retrofitProvider);
    }

    public static MyInfoNetworking newInstance(Retrofit retrofit) {
        return new MyInfoNetworking(retrofit);
    }

}
