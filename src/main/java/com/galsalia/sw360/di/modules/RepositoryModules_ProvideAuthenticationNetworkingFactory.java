/*
 * Turns the module's no-argument authentication networking method into a dagger Factory of
 * AuthenticationNetworkingContract.NetworkingInput. Unlike the Retrofit-based agendamate
 * networking factory, it takes no dependency besides the module; get() forwards to the static
 * helper, which calls the module and checks the result.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModules_ProvideAuthenticationNetworkingFactory implements Factory<AuthenticationNetworkingContract.NetworkingInput> {
    private final RepositoryModules module;

    public RepositoryModules_ProvideAuthenticationNetworkingFactory(RepositoryModules module) {
        this.module = module;
    }

    @Override
    public AuthenticationNetworkingContract.NetworkingInput get() {
        // Every call goes back to the module; nothing is cached.
        return provideAuthenticationNetworking(module);
    }

    public static RepositoryModules_ProvideAuthenticationNetworkingFactory create(RepositoryModules module) {
        return new RepositoryModules_ProvideAuthenticationNetworkingFactory(module);
    }

    public static AuthenticationNetworkingContract.NetworkingInput provideAuthenticationNetworking(RepositoryModules instance) {
        // A null return throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideAuthenticationNetworking(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
