/*
 * Dagger factory for the Retrofit named RestAPIProximate, whose client adds
 * NetworkingInterceptor(1) after the origin rewrite. get forwards to the static
 * retrofitRESTProximate, which calls CommonModules and throws NullPointerException if it returns
 * null; each call builds a new Retrofit.
 */
package com.galsalia.sw360.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CommonModules_RetrofitRESTProximateFactory implements Factory<Retrofit> {
    private final CommonModules module;

    public CommonModules_RetrofitRESTProximateFactory(CommonModules module) {
        this.module = module;
    }

    @Override
    public Retrofit get() {
        return retrofitRESTProximate(module);
    }

    public static CommonModules_RetrofitRESTProximateFactory create(CommonModules module) {
        return new CommonModules_RetrofitRESTProximateFactory(module);
    }

    public static Retrofit retrofitRESTProximate(CommonModules instance) {
        return Preconditions.checkNotNull(instance.retrofitRESTProximate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
