package com.galsalia.sw360.repository.shared_preferences;

import com.galsalia.sw360.utils.SharedPreferencesManagement;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class represents a Factory for class TokenPushSharedPreference  {@link  TokenPushSharedPreference}. Returns
 * instances of TokenPushSharedPreference  creating them from its constructor.
 * <p>
 * We use dagger for make Dependency injection.
 */

@SuppressWarnings("unchecked")
public final class TokenPushSharedPreference_Factory implements Factory<TokenPushSharedPreference> {

    private final Provider<SharedPreferencesManagement> sharedPreferencesProvider;

    /**
     * Keeps the provider instead of a SharedPreferencesManagement, so that object is only obtained
     * when get() runs.
     */
    public TokenPushSharedPreference_Factory(Provider<SharedPreferencesManagement> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * The provider is asked again on every call. Whether the same SharedPreferencesManagement
     * comes back depends on it, but the TokenPushSharedPreference is always new.
     */
    @Override
    public TokenPushSharedPreference get() {
        return newInstance(sharedPreferencesProvider.get());
    }

    public static TokenPushSharedPreference_Factory create(Provider<SharedPreferencesManagement> sharedPreferencesProvider) {
        return new TokenPushSharedPreference_Factory(sharedPreferencesProvider);
    }

    /**
     * Lets callers holding a SharedPreferencesManagement build one without a provider.
     */
    public static TokenPushSharedPreference newInstance(SharedPreferencesManagement sharedPreferencesManagement) {
        return new TokenPushSharedPreference(sharedPreferencesManagement);
    }

}
