/*
 * Dagger factory for the Retrofit named RestAPIXtracking, whose client adds
 * NetworkingInterceptor(2) after the origin rewrite. get forwards to the static
 * retrofitRESTXtrackingProximate, which calls CommonModules and throws NullPointerException on a
 * null result.
 */
package com.galsalia.sw360.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CommonModules_RetrofitRESTXtrackingProximateFactory implements Factory<Retrofit> {
    private final CommonModules module;

    public CommonModules_RetrofitRESTXtrackingProximateFactory(CommonModules module) {
        this.module = module;
    }

    @Override
    public Retrofit get() {
        // Nothing is cached here, so each get has the module build a new OkHttpClient and
        // Retrofit.
        return retrofitRESTXtrackingProximate(module);
    }

    public static CommonModules_RetrofitRESTXtrackingProximateFactory create(CommonModules module) {
        return new CommonModules_RetrofitRESTXtrackingProximateFactory(module);
    }

    public static Retrofit retrofitRESTXtrackingProximate(CommonModules instance) {
        return Preconditions.checkNotNull(instance.retrofitRESTXtrackingProximate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
