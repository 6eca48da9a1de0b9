/*
 * Dagger factory for AppointmentMakeContract.InteractorInput, the widest of these factories: it
 * holds an InteractorModules instance plus providers for the agendamate, payment-methods, wallet,
 * classification-type and my-info repository inputs. Each get resolves all five providers, left to
 * right in that order, and hands the results to the static provideInteractorAppointmentMake, which
 * calls the module method and throws NullPointerException if it returns null. Nothing is cached,
 * so each get asks every provider again and calls the module method again.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.appointment.AppointmentMakeContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideInteractorAppointmentMakeFactory implements Factory<AppointmentMakeContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Held as a Provider, not an instance, so the repository is looked up only when get runs, not
   * when the factory is created.
   */
  private final Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider;

  private final Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider;

  private final Provider<WalletRepositoryContract.Input> walletRepositoryProvider;

  private final Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider;

  private final Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider;

  /**
   * All six arguments are stored as given; no null check happens here, so a null provider fails
   * only when get calls it.
   */
  public InteractorModules_ProvideInteractorAppointmentMakeFactory(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider,
      Provider<WalletRepositoryContract.Input> walletRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider) {
    this.module = module;
    this.agendamateRepositoryProvider = agendamateRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.classificationTypeRepositoryProvider = classificationTypeRepositoryProvider;
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
  }

  @Override
  public AppointmentMakeContract.InteractorInput get() {
    // Providers are called in argument order, agendamate first and my-info last; an exception from
    // one stops get before the later providers or the module method run.
    return provideInteractorAppointmentMake(module, agendamateRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), walletRepositoryProvider.get(), classificationTypeRepositoryProvider.get(), myInfoRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; each call returns a new factory.
   */
  public static InteractorModules_ProvideInteractorAppointmentMakeFactory create(
      InteractorModules module,
      Provider<AgendamateRepositoryContract.Input> agendamateRepositoryProvider,
      Provider<PaymentMethodsRepositoryContract.Input> paymentMethodsRepositoryProvider,
      Provider<WalletRepositoryContract.Input> walletRepositoryProvider,
      Provider<ClassificationTypeRepositoryContract.Input> classificationTypeRepositoryProvider,
      Provider<MyInfoRepositoryContract.Input> myInfoRepositoryProvider) {
    return new InteractorModules_ProvideInteractorAppointmentMakeFactory(module, agendamateRepositoryProvider, paymentMethodsRepositoryProvider, walletRepositoryProvider, classificationTypeRepositoryProvider, myInfoRepositoryProvider);
  }

  /**
   * Takes already-resolved repositories, so it works without a factory or providers; only the
   * module's return value is null-checked, and the five inputs are passed through unchecked.
   */
  public static AppointmentMakeContract.InteractorInput provideInteractorAppointmentMake(
      InteractorModules instance,
      AgendamateRepositoryContract.Input agendamateRepository,
      PaymentMethodsRepositoryContract.Input paymentMethodsRepository,
      WalletRepositoryContract.Input walletRepository,
      ClassificationTypeRepositoryContract.Input classificationTypeRepository,
      MyInfoRepositoryContract.Input myInfoRepository) {
    return Preconditions.checkNotNull(
        instance.provideInteractorAppointmentMake(agendamateRepository, paymentMethodsRepository, walletRepository, classificationTypeRepository, myInfoRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
