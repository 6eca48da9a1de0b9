package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class MyAddressesNetworking {@link MyAddressesNetworking}. Returns
 * instances of MyAddressesNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class MyAddressesNetworking_Factory implements Factory<MyAddressesNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    public MyAddressesNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new MyAddressesNetworking on every call, using the Retrofit the provider hands out at that
     * moment.
     */
    @Override
    public MyAddressesNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static MyAddressesNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new MyAddressesNetworking_Factory(retrofitProvider);
    }

    /**
     * Lets callers that already hold a Retrofit build one directly, bypassing the provider.
     */
    public static MyAddressesNetworking newInstance(Retrofit retrofit) {
        return new MyAddressesNetworking(retrofit);
    }

}
