/*
 * Dagger factory for HomeMainContract.InteractorInput, combining an InteractorModules instance
 * with providers for the classification-type, my-addresses, wallet and token-push repository
 * inputs. get resolves the four providers in that order and passes them to the static
 * provideInteractorHomeMain, which calls the module method and throws NullPointerException on a
 * null result. The factory keeps no instance of its own, so each get calls every provider and the
 * module again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.home.HomeMainContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorHomeMainFactory implements Factory<HomeMainContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  private final Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider;

  private final Provider<WalletRepositoryContract.Input> walletRepositoryProvider;

  private final Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider;

  /**
   * Stores the module and providers without resolving them; nothing is fetched until get.
   */
  public InteractorModules_ProvideInteractorHomeMainFactory(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider,
      Provider<WalletRepositoryContract.Input> walletRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    this.module = module;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
    this.myAddressesRepositoryProvider = myAddressesRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.tokenPushRepositoryContractProvider = tokenPushRepositoryContractProvider;
  }

  @Override
  public HomeMainContract.InteractorInput get() {
    // Providers are called in argument order, classification type first and token push last; an
    // exception from any of them stops get before the module method runs.
    return provideInteractorHomeMain(module, classificationTypeRepositoryProvider.get(), myAddressesRepositoryProvider.get(), walletRepositoryProvider.get(), tokenPushRepositoryContractProvider.get());
  }

  /**
   * Equivalent to the constructor, returning a new factory per call.
   */
  public static InteractorModules_ProvideInteractorHomeMainFactory create(
      InteractorModules module,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyAddressesRepositoryContract.Input> myAddressesRepositoryProvider,
      Provider<WalletRepositoryContract.Input> walletRepositoryProvider,
      Provider<TokenPushRepositoryContract.Input> tokenPushRepositoryContractProvider) {
    return new InteractorModules_ProvideInteractorHomeMainFactory(module, classificationTypeRepositoryProvider, myAddressesRepositoryProvider, walletRepositoryProvider, tokenPushRepositoryContractProvider);
  }

  /**
   * Resolved inputs go through untouched; only the interactor the module returns is checked, and a
   * null one raises NullPointerException carrying the message below.
   */
  public static HomeMainContract.InteractorInput provideInteractorHomeMain(
      InteractorModules instance,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository,
      MyAddressesRepositoryContract.Input myAddressesRepository,
      WalletRepositoryContract.Input walletRepository,
      TokenPushRepositoryContract.Input tokenPushRepositoryContract) {
    return Preconditions.checkNotNull(
        instance.provideInteractorHomeMain(classificationTypeRepository, myAddressesRepository, walletRepository, tokenPushRepositoryContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
