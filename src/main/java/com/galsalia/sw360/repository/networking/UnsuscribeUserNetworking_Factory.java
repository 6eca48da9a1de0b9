package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class UnsuscribeUserNetworking {@link UnsuscribeUserNetworking}. Returns
 * instances of UnsuscribeUserNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class UnsuscribeUserNetworking_Factory implements Factory<UnsuscribeUserNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Only the provider is captured, so creating the factory has no side effect on the Retrofit
     * setup.
     */
    public UnsuscribeUserNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Builds a fresh UnsuscribeUserNetworking on each call, with the Retrofit the provider returns
     * at that moment.
     */
    @Override
    public UnsuscribeUserNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static UnsuscribeUserNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new UnsuscribeUserNetworking_Factory(retrofitProvider);
    }

    public static UnsuscribeUserNetworking newInstance(Retrofit retrofit) {
        return new UnsuscribeUserNetworking(retrofit);
    }

}
