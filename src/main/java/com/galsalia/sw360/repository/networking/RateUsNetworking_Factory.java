package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class RateUsNetworking {@link RateUsNetworking}. Returns
 * instances of RateUsNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class RateUsNetworking_Factory implements Factory<RateUsNetworking> {

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Holds the provider, so no Retrofit is requested until an instance is actually needed.
     */
    public RateUsNetworking_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Every call produces a separate RateUsNetworking, and the provider is queried again each
     * time.
     */
    @Override
    public RateUsNetworking get() {
        return newInstance(retrofitProvider.get());
    }

    public static RateUsNetworking_Factory create(Provider<Retrofit> retrofitProvider) {
        return new RateUsNetworking_Factory(retrofitProvider);
    }

    public static RateUsNetworking newInstance(Retrofit retrofit) {
        return new RateUsNetworking(retrofit);
    }

}
