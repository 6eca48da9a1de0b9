/*
 * Wraps the module's no-argument wallet presenter method as a dagger Factory; get() forwards the
 * stored module to the static helper, which makes the call and checks for null.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.presenter.wallet.WalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideWalletPresenterFactory implements Factory<WalletPresenter> {
    private final PresenterModules module;

    public PresenterModules_ProvideWalletPresenterFactory(PresenterModules module) {
        this.module = module;
    }

    @Override
    public WalletPresenter get() {
        // The module is called anew each time.
        return provideWalletPresenter(module);
    }

    public static PresenterModules_ProvideWalletPresenterFactory create(PresenterModules module) {
        return new PresenterModules_ProvideWalletPresenterFactory(module);
    }

    public static WalletPresenter provideWalletPresenter(PresenterModules instance) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideWalletPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
