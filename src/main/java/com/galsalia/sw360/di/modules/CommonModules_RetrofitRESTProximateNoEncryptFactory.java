/*
 * Dagger factory for the Retrofit named RestAPINoEncrypt, whose client carries only the
 * origin-rewriting interceptor and no NetworkingInterceptor. get forwards to the static
 * retrofitRESTProximateNoEncrypt, which calls CommonModules and throws NullPointerException on a
 * null result.
 */
package com.galsalia.sw360.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CommonModules_RetrofitRESTProximateNoEncryptFactory implements Factory<Retrofit> {
    private final CommonModules module;

    public CommonModules_RetrofitRESTProximateNoEncryptFactory(CommonModules module) {
        this.module = module;
    }

    @Override
    public Retrofit get() {
        return retrofitRESTProximateNoEncrypt(module);
    }

    public static CommonModules_RetrofitRESTProximateNoEncryptFactory create(CommonModules module) {
        return new CommonModules_RetrofitRESTProximateNoEncryptFactory(module);
    }

    /**
     * Each call has the module build a fresh OkHttpClient and Retrofit, so nothing is reused
     * between calls.
     */
    public static Retrofit retrofitRESTProximateNoEncrypt(CommonModules instance) {
        return Preconditions.checkNotNull(instance.retrofitRESTProximateNoEncrypt(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
