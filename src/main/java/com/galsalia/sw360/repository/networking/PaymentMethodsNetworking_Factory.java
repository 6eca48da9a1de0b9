/*
 * Supplies PaymentMethodsNetworking objects for Dagger from two Retrofit providers; get() pulls
 * one Retrofit from each and passes both to newInstance, which calls the constructor.
 */
package com.galsalia.sw360.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class represents a Factory for class PaymentMethodsNetworking {@link PaymentMethodsNetworking}. Returns
 * instances of PaymentMethodsNetworking creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */
@SuppressWarnings("unchecked")
public final class PaymentMethodsNetworking_Factory implements Factory<PaymentMethodsNetworking> {

    private final Provider<Retrofit> retrofitNoEncryptProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Both parameters have the same type, so a swapped argument order still compiles; keep
     * retrofitProvider first here, in create and in newInstance.
     */
    public PaymentMethodsNetworking_Factory(Provider<Retrofit> retrofitProvider,
                                            Provider<Retrofit> retrofitNoEncryptProvider) {
        this.retrofitProvider = retrofitProvider;
        this.retrofitNoEncryptProvider = retrofitNoEncryptProvider;
    }

    @Override
    public PaymentMethodsNetworking get() {
        // Each call asks both providers again and builds a new PaymentMethodsNetworking, so no
        // instance is kept between calls.
        return newInstance(retrofitProvider.get(), retrofitNoEncryptProvider.get());
    }

    public static PaymentMethodsNetworking_Factory create(Provider<Retrofit> retrofitProvider,
                                                          Provider<Retrofit> retrofitNoEncryptProvider) {
        return new PaymentMethodsNetworking_Factory(retrofitProvider, retrofitNoEncryptProvider);
    }

    /**
     * Lets callers that already hold both Retrofit objects skip the providers, in constructor
     * order.
     */
    public static PaymentMethodsNetworking newInstance(Retrofit retrofit, Retrofit retrofitNoEncrypt) {
        return new PaymentMethodsNetworking(retrofit, retrofitNoEncrypt);
    }


}
