/*
 * Dagger factory for SharedPreferencesManagement: get forwards to the static
 * provideInitSharedPreferences, which calls CommonModules.provideInitSharedPreferences and throws
 * NullPointerException with the message below if the module returns null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.utils.SharedPreferencesManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModules_ProvideInitSharedPreferencesFactory implements Factory<SharedPreferencesManagement> {
    private final CommonModules module;

    public CommonModules_ProvideInitSharedPreferencesFactory(CommonModules module) {
        this.module = module;
    }

    /**
     * Nothing is cached here, so each get has the module construct a new
     * SharedPreferencesManagement around its application.
     */
    @Override
    public SharedPreferencesManagement get() {
        return provideInitSharedPreferences(module);
    }

    public static CommonModules_ProvideInitSharedPreferencesFactory create(CommonModules module) {
        return new CommonModules_ProvideInitSharedPreferencesFactory(module);
    }

    public static SharedPreferencesManagement provideInitSharedPreferences(CommonModules instance) {
        return Preconditions.checkNotNull(instance.provideInitSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
