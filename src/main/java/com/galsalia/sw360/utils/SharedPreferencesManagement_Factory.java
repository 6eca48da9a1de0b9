package com.galsalia.sw360.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class represents a Factory for class SharedPreferencesManagement {@link SharedPreferencesManagement}. Returns
 * instances of SharedPreferencesManagement creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */

@SuppressWarnings("unchecked")
public final class SharedPreferencesManagement_Factory implements Factory<SharedPreferencesManagement> {

    private final Provider<Context> contextProvider;

    /**
     * No Context is read here; it comes from the provider each time get() runs.
     */
    public SharedPreferencesManagement_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Always returns a new SharedPreferencesManagement wrapping the Context supplied at that call.
     */
    @Override
    public SharedPreferencesManagement get() {
        return newInstance(contextProvider.get());
    }

    public static SharedPreferencesManagement_Factory create(Provider<Context> contextProvider) {
        return new SharedPreferencesManagement_Factory(contextProvider);
    }

    public static SharedPreferencesManagement newInstance(Context context) {
        return new SharedPreferencesManagement(context);
    }

}
