/*
 * Supplies AuthenticationRepositoryContract.Input by passing an
 * AuthenticationNetworkingContract.NetworkingInput, read from the stored provider, into the
 * module's authentication repository method. get() performs the lookup and the static helper
 * performs the module call and the null check, so a caller already holding a networking object can
 * use the helper without a factory.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract;
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepositoryContract.Input> {
    private final RepositoryModules module;

    /**
     * Only consulted when get() is called, so building this factory does not create the networking
     * object.
     */
    private final Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider;

    public RepositoryModules_ProvideAuthenticationRepositoryFactory(RepositoryModules module, Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
        this.module = module;
        this.authenticationNetworkingProvider = authenticationNetworkingProvider;
    }

    @Override
    public AuthenticationRepositoryContract.Input get() {
        // Each call repeats the provider lookup and the module call.
        return provideAuthenticationRepository(module, authenticationNetworkingProvider.get());
    }

    public static RepositoryModules_ProvideAuthenticationRepositoryFactory create(RepositoryModules module, Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
        // Equivalent to the constructor.
        return new RepositoryModules_ProvideAuthenticationRepositoryFactory(module, authenticationNetworkingProvider);
    }

    public static AuthenticationRepositoryContract.Input provideAuthenticationRepository(RepositoryModules instance, AuthenticationNetworkingContract.NetworkingInput authenticationNetworking) {
        // Throws NullPointerException with this message if the module gives null.
        return Preconditions.checkNotNull(instance.provideAuthenticationRepository(authenticationNetworking), "Cannot return null from a non-@Nullable @Provides method");
    }
}
