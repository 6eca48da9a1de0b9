/*
 * Wires AppointmentMakeInteractor, the factory with the most dependencies here, from five
 * repository inputs: Agendamate, payment methods, wallet, classification type and my-info. Each
 * arrives as a Provider captured by the constructor or create. get() resolves all five and
 * forwards them by position to newInstance, which invokes the interactor constructor. The wallet
 * argument has the WalletRepositoryContract.Input type that the wallet repository factory returns.
 */
package com.galsalia.sw360.interactor.appointment;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentMakeInteractor_Factory implements Factory<AppointmentMakeInteractor> {
  /**
   * The constructor, create, get and newInstance all list the five dependencies in the same order.
   * A new dependency must be added to every one of them, and at the matching position in the
   * AppointmentMakeInteractor constructor call.
   */
  private final Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider;

  private final Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider;

  private final Provider<WalletRepositoryContract.Input> repoWalletProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider;

  private final Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider;

  public AppointmentMakeInteractor_Factory(Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider,
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider,
      Provider<WalletRepositoryContract.Input> repoWalletProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider) {
    this.repoAgendamateProvider = repoAgendamateProvider;
    this.repoPaymentMethodsProvider = repoPaymentMethodsProvider;
    this.repoWalletProvider = repoWalletProvider;
    this.repoClassificationTypeProvider = repoClassificationTypeProvider;
    this.repoMyInfoProvider = repoMyInfoProvider;
  }

  @Override
  public AppointmentMakeInteractor get() {
    // Resolution runs Agendamate, payment methods, wallet, classification type, then my-info, left
    // to right. The first provider to throw stops the rest from being asked, and no interactor is
    // built.
    return newInstance(repoAgendamateProvider.get(), repoPaymentMethodsProvider.get(), repoWalletProvider.get(), repoClassificationTypeProvider.get(), repoMyInfoProvider.get());
  }

  public static AppointmentMakeInteractor_Factory create(
      Provider<AgendamateRepositoryContract.Input> repoAgendamateProvider,
      Provider<PaymentMethodsRepositoryContract.Input> repoPaymentMethodsProvider,
      Provider<WalletRepositoryContract.Input> repoWalletProvider,
      Provider<ClassificationTypeRepositoryContract.Input> repoClassificationTypeProvider,
      Provider<MyInfoRepositoryContract.Input> repoMyInfoProvider) {
    // create is equivalent to the public constructor: both only store the providers and resolve
    // nothing.
    return new AppointmentMakeInteractor_Factory(repoAgendamateProvider, repoPaymentMethodsProvider, repoWalletProvider, repoClassificationTypeProvider, repoMyInfoProvider);
  }

  public static AppointmentMakeInteractor newInstance(AgendamateRepositoryContract.Input repoAgendamate,
      PaymentMethodsRepositoryContract.Input repoPaymentMethods,
      WalletRepositoryContract.Input repoWallet,
      ClassificationTypeRepositoryContract.Input repoClassificationType,
      MyInfoRepositoryContract.Input repoMyInfo) {
    // A new AppointmentMakeInteractor is constructed on every call, so two get() calls never
    // return the same object.
    return new AppointmentMakeInteractor(repoAgendamate, repoPaymentMethods, repoWallet, repoClassificationType, repoMyInfo);
  }
}
