package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class TokenPushNetworking {@link TokenPushNetworking}. Returns
 * instances of TokenPushNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class TokenPushNetworking_Factory implements Factory<TokenPushNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * The Retrofit is not fetched here but later, each time get() runs.
     */
    public TokenPushNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Returns a new TokenPushNetworking per call, and repeated calls never share an instance
     * created by this factory.
     */
    @Override
    public TokenPushNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static TokenPushNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new TokenPushNetworking_Factory(retrofitProvider);
    }

    public static TokenPushNetworking newInstance(Retrofit retrofit) {
        return new TokenPushNetworking(retrofit);
    }

}
