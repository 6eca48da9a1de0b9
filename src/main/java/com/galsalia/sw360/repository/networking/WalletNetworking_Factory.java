package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class WalletNetworking {@link WalletNetworking}. Returns
 * instances of WalletNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class WalletNetworking_Factory implements Factory<WalletNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Keeps the provider so the Retrofit is resolved lazily, at get() time.
     */
    public WalletNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new WalletNetworking for every call; this factory keeps no reference to what it returns.
     */
    @Override
    public WalletNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static WalletNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new WalletNetworking_Factory(retrofitProvider);
    }

    public static WalletNetworking newInstance(Retrofit retrofit) {
        return new WalletNetworking(retrofit);
    }

}
