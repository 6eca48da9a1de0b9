/*
 * Binds each screen's interactor contract to its concrete interactor, so presenters can be
 * injected by interface alone. Each provider lists the repository Input contracts it needs as
 * parameters. Dagger resolves those parameters from other bindings in the same component and
 * passes them straight into the interactor constructor. None of the providers has a scope
 * annotation, so Dagger calls the method again and builds a new interactor every time one is
 * requested. The repositories passed in follow whatever scope their own bindings declare. Two
 * interactors are built with no repositories at all.
 */
package com.galsalia.sw360.di.modules

import com.galsalia.sw360.contract.LoginContract
import com.galsalia.sw360.contract.SplashContract
import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract
import com.galsalia.sw360.contract.appointment.AppointmentMainContract
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract
import com.galsalia.sw360.contract.home.HomeMainContract
import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract
import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract
import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract
import com.galsalia.sw360.contract.rate_us.RateUsMainContract
import com.galsalia.sw360.contract.rate_us.RateUsNpsContract
import com.galsalia.sw360.contract.rate_us.RateUsPollContract
import com.galsalia.sw360.contract.rate_us.RateUsSedesContract
import com.galsalia.sw360.contract.rate_us.RateUsWebViewContract
import com.galsalia.sw360.contract.sede.SedeInfoContract
import com.galsalia.sw360.contract.sede.SedeMainContract
import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract
import com.galsalia.sw360.contract.user.MyInfoContract
import com.galsalia.sw360.contract.wallet.WalletMainContract
import com.galsalia.sw360.interactor.LoginInteractor
import com.galsalia.sw360.interactor.SplashInteractor
import com.galsalia.sw360.interactor.appointment.AppoinmentHomeConfirmInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentMainInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentMakeInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentSearchInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentServicesCategoryInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentServicesInteractor
import com.galsalia.sw360.interactor.appointment.AppointmentServicesStyleInteractor
import com.galsalia.sw360.interactor.home.HomeMainInteractor
import com.galsalia.sw360.interactor.my_addresses.MyAddressesConfirmInteractor
import com.galsalia.sw360.interactor.my_addresses.MyAddressesMainInteractor
import com.galsalia.sw360.interactor.my_addresses.MyAddressesSearchInteractor
import com.galsalia.sw360.interactor.my_appointments.MyAppointmentsAddServicesInteractor
import com.galsalia.sw360.interactor.my_appointments.MyAppointmentsBillInteractor
import com.galsalia.sw360.interactor.my_appointments.MyAppointmentsInsideInteractor
import com.galsalia.sw360.interactor.my_appointments.MyAppointmentsMainInteractor
import com.galsalia.sw360.interactor.payment_methods.PaymentMethodsMainInteractor
import com.galsalia.sw360.interactor.payment_methods.PaymentMethodsMakeInteractor
import com.galsalia.sw360.interactor.payment_methods.PaymentMethodsSaveInteractor
import com.galsalia.sw360.interactor.rate_us.RateUsMainInteractor
import com.galsalia.sw360.interactor.rate_us.RateUsNpsInteractor
import com.galsalia.sw360.interactor.rate_us.RateUsPollInteractor
import com.galsalia.sw360.interactor.rate_us.RateUsSedesInteractor
import com.galsalia.sw360.interactor.rate_us.RateUsWebViewInteractor
import com.galsalia.sw360.interactor.sede.SedeInfoInteractor
import com.galsalia.sw360.interactor.sede.SedeMainInteractor
import com.galsalia.sw360.interactor.unsuscribe_user.UnsuscribeUserInteractor
import com.galsalia.sw360.interactor.user.MyInfoInteractor
import com.galsalia.sw360.interactor.wallet.WalletMainInteractor
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract

import dagger.Module
import dagger.Provides

/**
 * The module has no constructor arguments, so Dagger can create it by itself when the component is
 * built. Dagger matches providers by return type, not by method name. Two methods here returning
 * the same InteractorInput type would be a duplicate-binding error at compile time.
 */
@Module
class InteractorModules {

  /**
   * Splash reads from the user-info and push-token repositories. The same repository types are
   * also injected into the login and profile interactors.
   */
  @Provides
  fun provideInteractorSplash(myInfoRepository: MyInfoRepositoryContract.Input,
                              tokenPushRepositoryContract: TokenPushRepositoryContract.Input): SplashContract.InteractorInput {
    // Arguments are positional and must match the SplashInteractor constructor order: user info
    // first, push token second.
    return SplashInteractor(myInfoRepository, tokenPushRepositoryContract)
  }

  /**
   * Login needs authentication plus the same user-info and push-token repositories used by splash.
   * How those instances are shared depends on the repositories' own scopes.
   */
  @Provides
  fun provideInteractorLogin(authenticationRepository: AuthenticationRepositoryContract.Input,
                             myInfoRepository: MyInfoRepositoryContract.Input,
                             tokenPushRepositoryContract: TokenPushRepositoryContract.Input): LoginContract.InteractorInput {
    return LoginInteractor(authenticationRepository, myInfoRepository, tokenPushRepositoryContract)
  }

  /**
   * The main appointment screen combines saved addresses with classification types.
   */
  @Provides
  fun provideInteractorAppointmentMain(myAddressesRepository: MyAddressesRepositoryContract.Input,
                                       repoClassificationType: ClassificationTypeRepositoryContract.Input): AppointmentMainContract.InteractorInput {
    return AppointmentMainInteractor(myAddressesRepository, repoClassificationType)
  }

  /**
   * MyInfoInteractor takes user info, classification types and push token in that exact order.
   */
  @Provides
  fun provideInteractorMyInfo(myInfoRepository: MyInfoRepositoryContract.Input,
                              repoClassificationType: ClassificationTypeRepositoryContract.Input,
                              tokenPushRepositoryContract: TokenPushRepositoryContract.Input): MyInfoContract.InteractorInput {
    return MyInfoInteractor(myInfoRepository, repoClassificationType, tokenPushRepositoryContract)
  }

  /**
   * The address search, main and confirm interactors each depend only on the addresses repository.
   * Each request still builds its own interactor.
   */
  @Provides
  fun provideInteractorMyAddressesSearch(myAddressesRepository: MyAddressesRepositoryContract.Input): MyAddressesSearchContract.InteractorInput {
    return MyAddressesSearchInteractor(myAddressesRepository)
  }

  /**
   * Unscoped, so two injections of MyAddressesMainContract.InteractorInput in one graph yield two
   * separate objects.
   */
  @Provides
  fun provideInteractorMyAddressMain(myAddressesRepository: MyAddressesRepositoryContract.Input): MyAddressesMainContract.InteractorInput {
    return MyAddressesMainInteractor(myAddressesRepository)
  }

  /**
   * Confirmation of an address goes through the same repository contract as search and listing.
   */
  @Provides
  fun provideInteractorMyAddressConfirm(myAddressesRepository: MyAddressesRepositoryContract.Input): MyAddressesConfirmContract.InteractorInput {
    return MyAddressesConfirmInteractor(myAddressesRepository)
  }

  /**
   * Home has the widest fan-in after appointment creation, with four repositories.
   */
  @Provides
  fun provideInteractorHomeMain(classificationTypeRepository: ClassificationTypeRepositoryContract.Input,
                                myAddressesRepository: MyAddressesRepositoryContract.Input,
                                walletRepository: WalletRepositoryContract.Input,
                                tokenPushRepositoryContract: TokenPushRepositoryContract.Input): HomeMainContract.InteractorInput {
    // Constructor order is classification, addresses, wallet, push token. The parameter types are
    // distinct, so a swap fails to compile rather than miswiring silently.
    return HomeMainInteractor(
            classificationTypeRepository,
            myAddressesRepository,
            walletRepository,
            tokenPushRepositoryContract
    )
  }

  /**
   * The branch list screen uses classification types together with saved addresses.
   */
  @Provides
  fun provideInteractorSedeMain(classificationTypeRepository: ClassificationTypeRepositoryContract.Input,
                                myAddressesRepository: MyAddressesRepositoryContract.Input): SedeMainContract.InteractorInput {
    return SedeMainInteractor(classificationTypeRepository, myAddressesRepository)
  }

  /**
   * The branch detail screen needs classification types only.
   */
  @Provides
  fun provideInteractorSedeInfo(classificationTypeRepository: ClassificationTypeRepositoryContract.Input): SedeInfoContract.InteractorInput {
    return SedeInfoInteractor(classificationTypeRepository)
  }

  /**
   * Each rate-us interactor that has a dependency receives the same RateUsRepositoryContract.Input
   * binding.
   */
  @Provides
  fun provideInteractorRateUsMain(rateUsRepository: RateUsRepositoryContract.Input): RateUsMainContract.InteractorInput {
    return RateUsMainInteractor(rateUsRepository)
  }

  /**
   * The appointments list takes the agenda repository first and the classification repository
   * second.
   */
  @Provides
  fun provideInteractorMyAppointmentsMain(agendamateRepository: AgendamateRepositoryContract.Input,
                                          classificationTypeRepository: ClassificationTypeRepositoryContract.Input): MyAppointmentsMainContract.InteractorInput {
    return MyAppointmentsMainInteractor(agendamateRepository, classificationTypeRepository)
  }

  /**
   * The order here is reversed compared with the list provider: classification first, then agenda.
   * Arguments must follow MyAppointmentsInsideInteractor's own constructor, not the neighbouring
   * one.
   */
  @Provides
  fun provideInteractorMyAppointmentsInside(repoClassificationType: ClassificationTypeRepositoryContract.Input,
                                            agendamateRepository: AgendamateRepositoryContract.Input): MyAppointmentsInsideContract.InteractorInput {
    return MyAppointmentsInsideInteractor(repoClassificationType, agendamateRepository)
  }

  /**
   * Adding services to an existing appointment relies solely on the agenda repository.
   */
  @Provides
  fun provideInteractorMyAppointmentsAddServices(agendamateRepository: AgendamateRepositoryContract.Input): MyAppointmentsAddServicesContract.InteractorInput {
    return MyAppointmentsAddServicesInteractor(agendamateRepository)
  }

  /**
   * The bill screen also reads only from the agenda repository.
   */
  @Provides
  fun provideInteractorMyAppointmentsBill(agendamateRepository: AgendamateRepositoryContract.Input): MyAppointmentsBillContract.InteractorInput {
    return MyAppointmentsBillInteractor(agendamateRepository)
  }

  /**
   * The NPS step reuses the rate-us repository contract.
   */
  @Provides
  fun provideInteractorRateUsNps(rateUsRepository: RateUsRepositoryContract.Input): RateUsNpsContract.InteractorInput {
    return RateUsNpsInteractor(rateUsRepository)
  }

  /**
   * The poll step is built the same way as the NPS step, from the rate-us repository alone.
   */
  @Provides
  fun provideInteractorRateUsPoll(rateUsRepository: RateUsRepositoryContract.Input): RateUsPollContract.InteractorInput {
    return RateUsPollInteractor(rateUsRepository)
  }

  /**
   * The branch selection for rating also comes from the rate-us repository.
   */
  @Provides
  fun provideInteractorRateUsSedes(rateUsRepository: RateUsRepositoryContract.Input): RateUsSedesContract.InteractorInput {
    return RateUsSedesInteractor(rateUsRepository)
  }

  /**
   * This provider has no parameters, so Dagger needs no other binding to satisfy it. It constructs
   * RateUsWebViewInteractor directly.
   */
  @Provides
  fun provideInteractorRateUsWebView(): RateUsWebViewContract.InteractorInput {
    return RateUsWebViewInteractor()
  }

  /**
   * Listing, creating and saving payment methods each get their own interactor over one repository
   * contract.
   */
  @Provides
  fun provideInteractorPaymentMethodsMain(paymentMethodsRepository: PaymentMethodsRepositoryContract.Input): PaymentMethodsMainContract.InteractorInput {
    return PaymentMethodsMainInteractor(paymentMethodsRepository)
  }

  /**
   * The creation flow depends only on the payment methods repository.
   */
  @Provides
  fun provideInteractorPaymentMethodsMake(paymentMethodsRepository: PaymentMethodsRepositoryContract.Input): PaymentMethodsMakeContract.InteractorInput {
    return PaymentMethodsMakeInteractor(paymentMethodsRepository)
  }

  /**
   * The save step likewise needs just the payment methods repository.
   */
  @Provides
  fun provideInteractorPaymentMethodsSave(paymentMethodsRepository: PaymentMethodsRepositoryContract.Input): PaymentMethodsSaveContract.InteractorInput {
    return PaymentMethodsSaveInteractor(paymentMethodsRepository)
  }

  /**
   * The name says ServicesMain, but the binding is for AppointmentServicesContract, which is the
   * type Dagger keys on.
   */
  @Provides
  fun provideInteractorServicesMain(classificationTypeRepository: ClassificationTypeRepositoryContract.Input): AppointmentServicesContract.InteractorInput {
    return AppointmentServicesInteractor(classificationTypeRepository)
  }

  /**
   * Service categories are loaded through the classification type repository.
   */
  @Provides
  fun provideInteractorServicesCategory(classificationTypeRepository: ClassificationTypeRepositoryContract.Input): AppointmentServicesCategoryContract.InteractorInput {
    return AppointmentServicesCategoryInteractor(classificationTypeRepository)
  }

  /**
   * Styles come from the same classification type repository as categories and services.
   */
  @Provides
  fun provideInteractorServicesStyle(classificationTypeRepository: ClassificationTypeRepositoryContract.Input): AppointmentServicesStyleContract.InteractorInput {
    return AppointmentServicesStyleInteractor(classificationTypeRepository)
  }

  /**
   * Appointment search goes through the agenda repository only.
   */
  @Provides
  fun provideInteractorAppointmentSearch(agendamateRepository: AgendamateRepositoryContract.Input): AppointmentSearchContract.InteractorInput {
    return AppointmentSearchInteractor(agendamateRepository)
  }

  /**
   * Creating an appointment pulls from five repositories. If any one of these Input types has no
   * binding in the component, Dagger rejects the whole graph at compile time.
   */
  @Provides
  fun provideInteractorAppointmentMake(agendamateRepository: AgendamateRepositoryContract.Input,
                                       paymentMethodsRepository: PaymentMethodsRepositoryContract.Input,
                                       walletRepository: WalletRepositoryContract.Input,
                                       classificationTypeRepository: ClassificationTypeRepositoryContract.Input,
                                       myInfoRepository: MyInfoRepositoryContract.Input): AppointmentMakeContract.InteractorInput {
    // Argument order is agenda, payment methods, wallet, classification, user info. It must match
    // the AppointmentMakeInteractor constructor.
    return AppointmentMakeInteractor(agendamateRepository, paymentMethodsRepository, walletRepository, classificationTypeRepository, myInfoRepository)
  }

  /**
   * The wallet screen's interactor is built from the classification type repository alone, not
   * from WalletRepositoryContract.
   */
  @Provides
  fun provideInteractorWalletMain(classificationTypeRepository: ClassificationTypeRepositoryContract.Input): WalletMainContract.InteractorInput {
    return WalletMainInteractor(classificationTypeRepository)
  }

  /**
   * Unsubscribing the user depends solely on its dedicated repository contract.
   */
  @Provides
  fun provideInteractorUnsuscribeUser(unsuscribeUserRepository: UnsuscribeUserRepositoryContract.Input): UnsuscribeUserContract.InteractorInput {
    return UnsuscribeUserInteractor(unsuscribeUserRepository)
  }

  /**
   * The second provider without dependencies. It returns a new AppoinmentHomeConfirmInteractor on
   * each request.
   */
  @Provides
  fun provideInteractorAppoinmentHomeConfirm(): AppoinmentHomeConfirmContract.InteractorInput {
    return AppoinmentHomeConfirmInteractor()
  }

}
