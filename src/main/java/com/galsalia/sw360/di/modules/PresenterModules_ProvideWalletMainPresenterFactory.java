/*
 * Exposes the module's wallet-main presenter method as a dagger Factory of
 * WalletMainContract.InteractorOutput. get() resolves the wallet interactor from its provider,
 * then the static helper calls the module with it and checks the result for null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.wallet.WalletMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideWalletMainPresenterFactory implements Factory<WalletMainContract.InteractorOutput> {
    private final PresenterModules module;

    /**
     * Not read at construction; each get() asks it for an interactor.
     */
    private final Provider<WalletMainContract.InteractorInput> walletInteractorProvider;

    public PresenterModules_ProvideWalletMainPresenterFactory(PresenterModules module, Provider<WalletMainContract.InteractorInput> walletInteractorProvider) {
        this.module = module;
        this.walletInteractorProvider = walletInteractorProvider;
    }

    @Override
    public WalletMainContract.InteractorOutput get() {
        // No instance is kept, so repeated calls repeat both the provider lookup and the module
        // call.
        return provideWalletMainPresenter(module, walletInteractorProvider.get());
    }

    public static PresenterModules_ProvideWalletMainPresenterFactory create(PresenterModules module, Provider<WalletMainContract.InteractorInput> walletInteractorProvider) {
        return new PresenterModules_ProvideWalletMainPresenterFactory(module, walletInteractorProvider);
    }

    public static WalletMainContract.InteractorOutput provideWalletMainPresenter(PresenterModules instance, WalletMainContract.InteractorInput walletInteractor) {
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideWalletMainPresenter(walletInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
