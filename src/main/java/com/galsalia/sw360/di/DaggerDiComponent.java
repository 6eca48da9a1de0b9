/*
 * Connects the app's screens to their presenters. Each public inject or injectFragment call passes
 * the screen to a private helper, which builds a presenter and hands it to that screen's members
 * injector. The presenter chain runs from a networking input made on a shared Retrofit, to a
 * repository wrapping it, to an interactor combining one or more repositories, and ends at the
 * presenter built from that interactor; the other presenters come straight from PresenterModules.
 * The only objects kept between calls are the four DoubleCheck providers (three Retrofit, one
 * SharedPreferencesManagement), each creating its object once and returning it for the component's
 * lifetime. Everything else is rebuilt per call, and a component can only be made through Builder,
 * which requires CommonModules.
 */
package com.galsalia.sw360.di;

import com.galsalia.sw360.contract.LoginContract;
import com.galsalia.sw360.contract.SplashContract;
import com.galsalia.sw360.contract.appointment.AppointmentMainContract;
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract;
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract;
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract;
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract;
import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract;
import com.galsalia.sw360.contract.home.HomeMainContract;
import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract;
import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract;
import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract;
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract;
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract;
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract;
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract;
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract;
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract;
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract;
import com.galsalia.sw360.contract.rate_us.RateUsMainContract;
import com.galsalia.sw360.contract.rate_us.RateUsNpsContract;
import com.galsalia.sw360.contract.rate_us.RateUsPollContract;
import com.galsalia.sw360.contract.rate_us.RateUsSedesContract;
import com.galsalia.sw360.contract.sede.SedeInfoContract;
import com.galsalia.sw360.contract.sede.SedeMainContract;
import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract;
import com.galsalia.sw360.contract.user.MyInfoContract;
import com.galsalia.sw360.contract.wallet.WalletMainContract;
import com.galsalia.sw360.di.modules.CommonModules;
import com.galsalia.sw360.di.modules.CommonModules_ProvideInitSharedPreferencesFactory;
import com.galsalia.sw360.di.modules.CommonModules_RetrofitRESTProximateFactory;
import com.galsalia.sw360.di.modules.CommonModules_RetrofitRESTProximateNoEncryptFactory;
import com.galsalia.sw360.di.modules.CommonModules_RetrofitRESTXtrackingProximateFactory;
import com.galsalia.sw360.di.modules.DatabaseModules;
import com.galsalia.sw360.di.modules.InteractorModules;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorAppointmentMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorAppointmentMakeFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorAppointmentSearchFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorHomeMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorLoginFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAddressConfirmFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAddressMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAddressesSearchFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAppointmentsBillFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAppointmentsInsideFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyAppointmentsMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorMyInfoFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorPaymentMethodsMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorPaymentMethodsMakeFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorPaymentMethodsSaveFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorRateUsMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorRateUsNpsFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorRateUsPollFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorRateUsSedesFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorSedeInfoFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorSedeMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorServicesCategoryFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorServicesMainFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorServicesStyleFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorSplashFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorUnsuscribeUserFactory;
import com.galsalia.sw360.di.modules.InteractorModules_ProvideInteractorWalletMainFactory;
import com.galsalia.sw360.di.modules.PresenterModules;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAboutUsMainPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAboutUsPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAppointmentFilterPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAppointmentFilterSelPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAppointmentPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideAppointmentServicesPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideBiosecurityMainPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideBiosecurityPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideHomePresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideMyAddressesPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideMyAppointmentPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideOfflineMainPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideOfflinePresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvidePaymentMethodsPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideRateUsPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideRateUsWebViewPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideSedeNearPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideSedePresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideServicesPresenterFactory;
import com.galsalia.sw360.di.modules.PresenterModules_ProvideWalletPresenterFactory;
import com.galsalia.sw360.di.modules.RepositoryModules;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideAgendamateNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideAgendamateRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideAuthenticationNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideAuthenticationRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideClassificationTypeNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideClassificationTypeRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideMyAddressesNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideMyAddressesRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideMyInfoNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideMyInfoRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvidePaymentMethodsNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvidePaymentMethodsRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideRateUsNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideRateUsRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideTokenPushNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideTokenPushRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideTokenPushSharedPreferencesFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideUnsuscribeUserNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideUnsuscribeUserRepositoryFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideWalletNetworkingFactory;
import com.galsalia.sw360.di.modules.RepositoryModules_ProvideWalletRepositoryFactory;
import com.galsalia.sw360.presenter.LoginPresenter;
import com.galsalia.sw360.presenter.SplashPresenter;
import com.galsalia.sw360.presenter.appointment.AppoinmentHomeConfirmPresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentMainPresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentMakePresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentSearchPresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentServicesCategoryPresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentServicesPresenter;
import com.galsalia.sw360.presenter.appointment.AppointmentServicesStylePresenter;
import com.galsalia.sw360.presenter.home.HomeMainPresenter;
import com.galsalia.sw360.presenter.my_addresses.MyAddressesConfirmPresenter;
import com.galsalia.sw360.presenter.my_addresses.MyAddressesMainPresenter;
import com.galsalia.sw360.presenter.my_addresses.MyAddressesSearchPresenter;
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsAddServicesPresenter;
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsBillPresenter;
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsInsidePresenter;
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsMainPresenter;
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMainPresenter;
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMakePresenter;
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsSavePresenter;
import com.galsalia.sw360.presenter.rate_us.RateUsMainPresenter;
import com.galsalia.sw360.presenter.rate_us.RateUsNpsPresenter;
import com.galsalia.sw360.presenter.rate_us.RateUsPollPresenter;
import com.galsalia.sw360.presenter.rate_us.RateUsSedesPresenter;
import com.galsalia.sw360.presenter.sede.SedeInfoPresenter;
import com.galsalia.sw360.presenter.sede.SedeMainPresenter;
import com.galsalia.sw360.presenter.unsuscribe_user.UnsuscribeUserPresenter;
import com.galsalia.sw360.presenter.user.MyInfoPresenter;
import com.galsalia.sw360.presenter.wallet.WalletMainPresenter;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract;
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract;
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract;
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract;
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract;
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract;
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract;
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract;
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract;
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract;
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract;
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract;
import com.galsalia.sw360.utils.SharedPreferencesManagement;
import com.galsalia.sw360.view.LoginActivity;
import com.galsalia.sw360.view.LoginActivity_MembersInjector;
import com.galsalia.sw360.view.SplashActivity;
import com.galsalia.sw360.view.SplashActivity_MembersInjector;
import com.galsalia.sw360.view.about_us.AboutUsActivity;
import com.galsalia.sw360.view.about_us.AboutUsActivity_MembersInjector;
import com.galsalia.sw360.view.about_us.AboutUsMainFragment;
import com.galsalia.sw360.view.about_us.AboutUsMainFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment;
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentActivity;
import com.galsalia.sw360.view.appointment.AppointmentActivity_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment;
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment;
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment;
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentMainFragment;
import com.galsalia.sw360.view.appointment.AppointmentMainFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment;
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment;
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment;
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment;
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment;
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment_MembersInjector;
import com.galsalia.sw360.view.appointment.AppointmentServicesssFragment;
import com.galsalia.sw360.view.appointment.AppointmentServicesssFragment_MembersInjector;
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity;
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity_MembersInjector;
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment;
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment_MembersInjector;
import com.galsalia.sw360.view.home.HomeActivity;
import com.galsalia.sw360.view.home.HomeActivity_MembersInjector;
import com.galsalia.sw360.view.home.HomeMain;
import com.galsalia.sw360.view.home.HomeMain_MembersInjector;
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity;
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity_MembersInjector;
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment;
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment_MembersInjector;
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment;
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment_MembersInjector;
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment;
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment_MembersInjector;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity_MembersInjector;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment_MembersInjector;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment_MembersInjector;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment_MembersInjector;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment;
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment_MembersInjector;
import com.galsalia.sw360.view.offline.OfflineActivity;
import com.galsalia.sw360.view.offline.OfflineActivity_MembersInjector;
import com.galsalia.sw360.view.offline.OfflineMainFragment;
import com.galsalia.sw360.view.offline.OfflineMainFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsUpdateFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsUpdateFragment_MembersInjector;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment;
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsActivity;
import com.galsalia.sw360.view.rate_us.RateUsActivity_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsMainFragment;
import com.galsalia.sw360.view.rate_us.RateUsMainFragment_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment;
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsPollFragment;
import com.galsalia.sw360.view.rate_us.RateUsPollFragment_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment;
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment_MembersInjector;
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment;
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment_MembersInjector;
import com.galsalia.sw360.view.sede.SedeActivity;
import com.galsalia.sw360.view.sede.SedeActivity_MembersInjector;
import com.galsalia.sw360.view.sede.SedeInfoFragment;
import com.galsalia.sw360.view.sede.SedeInfoFragment_MembersInjector;
import com.galsalia.sw360.view.sede.SedeMainFragment;
import com.galsalia.sw360.view.sede.SedeMainFragment_MembersInjector;
import com.galsalia.sw360.view.sede.SedeNearFragment;
import com.galsalia.sw360.view.sede.SedeNearFragment_MembersInjector;
import com.galsalia.sw360.view.services.ServicesActivity;
import com.galsalia.sw360.view.services.ServicesActivity_MembersInjector;
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity;
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity_MembersInjector;
import com.galsalia.sw360.view.user.MyInfoActivity;
import com.galsalia.sw360.view.user.MyInfoActivity_MembersInjector;
import com.galsalia.sw360.view.wallet.WalletActivity;
import com.galsalia.sw360.view.wallet.WalletActivity_MembersInjector;
import com.galsalia.sw360.view.wallet.WalletMainFragment;
import com.galsalia.sw360.view.wallet.WalletMainFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every inject call builds its presenter graph from scratch, so nothing in this class keeps a
 * presenter, interactor or repository between injections. Only the objects behind the four
 * provider fields are shared, and only within one component instance.
 */
public final class DaggerDiComponent implements DiComponent {
    /**
     * Holds the one SharedPreferencesManagement for this component, created on the first get() and
     * reused after that. Within this class only the token-push shared-preference input reads it.
     */
    private Provider<SharedPreferencesManagement> provideInitSharedPreferencesProvider;

    /**
     * Main Retrofit, read by eight networking getters (MyInfo, TokenPush, ClassificationType,
     * UnsuscribeUser, MyAddresses, Wallet, Agendamate, PaymentMethods). Because DoubleCheck caches
     * it, all of them receive the same instance however many presenters are built.
     */
    private Provider<Retrofit> retrofitRESTProximateProvider;

    /**
     * Second Retrofit, read only by the payment-methods networking getter, which takes it after
     * the main one.
     */
    private Provider<Retrofit> retrofitRESTProximateNoEncryptProvider;

    /**
     * Retrofit read only by the rate-us networking getter, so the four rate-us screens all go
     * through this instance rather than the main one.
     */
    private Provider<Retrofit> retrofitRESTXtrackingProximateProvider;

    /**
     * Passed as the first argument to every RepositoryModules factory call in the getters below;
     * set once in the constructor and never reassigned.
     */
    private final RepositoryModules repositoryModules;

    /**
     * Passed to every InteractorModules factory call; like the other module fields it is final and
     * comes from Builder.build, so it is never null.
     */
    private final InteractorModules interactorModules;

    /**
     * Read only by the helpers whose presenter comes from PresenterModules instead of being built
     * with new over an interactor chain.
     */
    private final PresenterModules presenterModules;

    /**
     * Builder.build has already rejected a missing CommonModules and filled in the other three
     * modules, so no argument is null here. CommonModules is not kept as a field; it is only
     * handed to the provider factories in initialize.
     */
    private DaggerDiComponent(CommonModules commonModulesParam, InteractorModules interactorModulesParam, PresenterModules presenterModulesParam, RepositoryModules repositoryModulesParam) {

        this.repositoryModules = repositoryModulesParam;
        this.interactorModules = interactorModulesParam;
        this.presenterModules = presenterModulesParam;
        // Sets the four provider fields before the instance is returned from build. The getters
        // call get() on those fields without checking them, so they must never run before this
        // line.
        initialize(commonModulesParam, interactorModulesParam, presenterModulesParam, repositoryModulesParam);

    }

    /**
     * The constructor is private, so this is the only way to get a component; Builder.build
     * decides which modules are required.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Asks RepositoryModules for a MyInfo networking input on the shared main Retrofit. Nothing
     * here caches the result, so every caller of getInput triggers a new module call.
     */
    private MyInfoNetworkingContract.NetworkingInput getNetworkingInput() {
        return RepositoryModules_ProvideMyInfoNetworkingFactory.provideMyInfoNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * MyInfo repository over a fresh networking input. The splash, login, my-info and
     * appointment-make interactor getters each call this separately, so each of those interactors
     * receives its own repository from its own call.
     */
    private MyInfoRepositoryContract.Input getInput() {
        return RepositoryModules_ProvideMyInfoRepositoryFactory.provideMyInfoRepository(repositoryModules, getNetworkingInput());

    }

    /**
     * Token-push networking input on the main Retrofit; only getInput2 calls it.
     */
    private TokenPushNetworkingContract.NetworkingInput getNetworkingInput2() {
        return RepositoryModules_ProvideTokenPushNetworkingFactory.provideTokenPushNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * Token-push shared-preference input, built over the one cached SharedPreferencesManagement;
     * this is the only place in the class that reads that provider.
     */
    private TokenPushSharedPreferenceContract.SharedPreferenceInput getSharedPreferenceInput() {
        return RepositoryModules_ProvideTokenPushSharedPreferencesFactory.provideTokenPushSharedPreferences(repositoryModules, provideInitSharedPreferencesProvider.get());

    }

    /**
     * The token-push repository needs both a network side and a shared-preferences side. Each call
     * builds both anew, while the Retrofit and SharedPreferencesManagement beneath them stay the
     * cached singletons. It is used by the splash, login, my-info and home-main interactor
     * getters.
     */
    private TokenPushRepositoryContract.Input getInput2() {
        return RepositoryModules_ProvideTokenPushRepositoryFactory.provideTokenPushRepository(repositoryModules, getNetworkingInput2(), getSharedPreferenceInput());

    }

    /**
     * The splash interactor takes the MyInfo repository first and the token-push repository
     * second. The two have different types, so a swapped order would not compile.
     */
    private SplashContract.InteractorInput getInteractorInput() {
        return InteractorModules_ProvideInteractorSplashFactory.provideInteractorSplash(interactorModules, getInput(), getInput2());

    }

    /**
     * Built with new over its interactor rather than through PresenterModules, so its dependencies
     * come from the chain above and not from a module method.
     */
    private SplashPresenter getSplashPresenter() {
        return new SplashPresenter(getInteractorInput());
    }

    /**
     * Authentication networking is the only networking input here made without a Retrofit
     * argument; its factory gets only the module. The call is inlined, so no separate getter
     * exists for it.
     */
    private AuthenticationRepositoryContract.Input getInput3() {
        return RepositoryModules_ProvideAuthenticationRepositoryFactory.provideAuthenticationRepository(repositoryModules, RepositoryModules_ProvideAuthenticationNetworkingFactory.provideAuthenticationNetworking(repositoryModules));

    }

    /**
     * The login interactor combines authentication, MyInfo and token-push repositories. One login
     * presenter therefore reads the main Retrofit provider twice (MyInfo and token-push
     * networking) and the shared-preferences provider once.
     */
    private LoginContract.InteractorInput getInteractorInput2() {
        return InteractorModules_ProvideInteractorLoginFactory.provideInteractorLogin(interactorModules, getInput3(), getInput(), getInput2());

    }

    /**
     * A new LoginPresenter each call, wired to the three-repository interactor from
     * getInteractorInput2.
     */
    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(getInteractorInput2());
    }

    /**
     * Classification-type networking on the main Retrofit; only getInput4 calls it.
     */
    private ClassificationTypeNetworkingContract.NetworkingInput getNetworkingInput3() {
        return RepositoryModules_ProvideClassificationTypeNetworkingFactory.provideClassificationTypeNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * Classification-type repository, the most widely used one in this class: twelve interactor
     * getters call getInput4. Each call makes a separate repository, so screens that need this
     * data do not share one instance through this component.
     */
    private ClassificationTypeRepositoryContract.Input getInput4() {
        return RepositoryModules_ProvideClassificationTypeRepositoryFactory.provideClassificationTypeRepository(repositoryModules, getNetworkingInput3());

    }

    /**
     * The my-info interactor takes MyInfo, classification-type and token-push repositories in that
     * order. Since all three types differ, the compiler catches any reordering.
     */
    private MyInfoContract.InteractorInput getInteractorInput3() {
        return InteractorModules_ProvideInteractorMyInfoFactory.provideInteractorMyInfo(interactorModules, getInput(), getInput4(), getInput2());

    }

    /**
     * The presenter for MyInfoActivity; injectMyInfoActivity is its only caller.
     */
    private MyInfoPresenter getMyInfoPresenter() {
        return new MyInfoPresenter(getInteractorInput3());
    }

    /**
     * Unsubscribe-user networking on the main Retrofit.
     */
    private UnsuscribeUserNetworkingContract.NetworkingInput getNetworkingInput4() {
        return RepositoryModules_ProvideUnsuscribeUserNetworkingFactory.provideUnsuscribeUserNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * Unsubscribe-user repository; only the unsubscribe interactor getter uses it.
     */
    private UnsuscribeUserRepositoryContract.Input getInput5() {
        return RepositoryModules_ProvideUnsuscribeUserRepositoryFactory.provideUnsuscribeUserRepository(repositoryModules, getNetworkingInput4());

    }

    /**
     * The unsubscribe interactor depends on this single repository, so building it reads the main
     * Retrofit provider exactly once.
     */
    private UnsuscribeUserContract.InteractorInput getInteractorInput4() {
        return InteractorModules_ProvideInteractorUnsuscribeUserFactory.provideInteractorUnsuscribeUser(interactorModules, getInput5());

    }

    /**
     * The presenter for UnsuscribeUserActivity, built fresh on each injection.
     */
    private UnsuscribeUserPresenter getUnsuscribeUserPresenter() {
        return new UnsuscribeUserPresenter(getInteractorInput4());
    }

    /**
     * My-addresses networking on the main Retrofit.
     */
    private MyAddressesNetworkingContract.NetworkingInput getNetworkingInput5() {
        return RepositoryModules_ProvideMyAddressesNetworkingFactory.provideMyAddressesNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * My-addresses repository, called by six interactor getters: home main, appointment main, the
     * three address screens and sede main.
     */
    private MyAddressesRepositoryContract.Input getInput6() {
        return RepositoryModules_ProvideMyAddressesRepositoryFactory.provideMyAddressesRepository(repositoryModules, getNetworkingInput5());

    }

    /**
     * Wallet networking on the main Retrofit.
     */
    private WalletNetworkingContract.NetworkingInput getNetworkingInput6() {
        return RepositoryModules_ProvideWalletNetworkingFactory.provideWalletNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * Wallet repository, read by the home-main and appointment-make interactor getters.
     */
    private WalletRepositoryContract.Input getInput7() {
        return RepositoryModules_ProvideWalletRepositoryFactory.provideWalletRepository(repositoryModules, getNetworkingInput6());

    }

    /**
     * The home-main interactor takes four repositories: classification type, my addresses, wallet
     * and token push. For example, one HomeMain injection reads the main Retrofit provider four
     * times (one per networking input) and the shared-preferences provider once, and all four
     * reads return the same Retrofit after the first creates it.
     */
    private HomeMainContract.InteractorInput getInteractorInput5() {
        return InteractorModules_ProvideInteractorHomeMainFactory.provideInteractorHomeMain(interactorModules, getInput4(), getInput6(), getInput7(), getInput2());

    }

    /**
     * The presenter for the HomeMain fragment, the only fragment here whose presenter pulls in
     * four repositories.
     */
    private HomeMainPresenter getHomeMainPresenter() {
        return new HomeMainPresenter(getInteractorInput5());
    }

    /**
     * The appointment-main interactor takes my addresses first and classification type second.
     * Sede main takes the same pair in the opposite order; each getter follows its own provider
     * method's parameter list.
     */
    private AppointmentMainContract.InteractorInput getInteractorInput6() {
        return InteractorModules_ProvideInteractorAppointmentMainFactory.provideInteractorAppointmentMain(interactorModules, getInput6(), getInput4());

    }

    /**
     * The presenter for AppointmentMainFragment.
     */
    private AppointmentMainPresenter getAppointmentMainPresenter() {
        return new AppointmentMainPresenter(getInteractorInput6());
    }

    /**
     * The home-confirm interactor factory receives only the module. Building this presenter
     * therefore touches no repository and no Retrofit provider, unlike the other presenters built
     * with new.
     */
    private AppoinmentHomeConfirmPresenter getAppoinmentHomeConfirmPresenter() {
        return new AppoinmentHomeConfirmPresenter(InteractorModules_ProvideInteractorAppoinmentHomeConfirmFactory.provideInteractorAppoinmentHomeConfirm(interactorModules));
    }

    /**
     * Agendamate networking on the main Retrofit.
     */
    private AgendamateNetworkingContract.NetworkingInput getNetworkingInput7() {
        return RepositoryModules_ProvideAgendamateNetworkingFactory.provideAgendamateNetworking(repositoryModules, retrofitRESTProximateProvider.get());

    }

    /**
     * Agendamate repository, called by six interactor getters: appointment search, appointment
     * make, and the four my-appointments screens (main, inside, add services, bill).
     */
    private AgendamateRepositoryContract.Input getInput8() {
        return RepositoryModules_ProvideAgendamateRepositoryFactory.provideAgendamateRepository(repositoryModules, getNetworkingInput7());

    }

    /**
     * The appointment-search interactor depends only on the agendamate repository.
     */
    private AppointmentSearchContract.InteractorInput getInteractorInput7() {
        return InteractorModules_ProvideInteractorAppointmentSearchFactory.provideInteractorAppointmentSearch(interactorModules, getInput8());

    }

    /**
     * The presenter for AppointmentSearchFragment.
     */
    private AppointmentSearchPresenter getAppointmentSearchPresenter() {
        return new AppointmentSearchPresenter(getInteractorInput7());
    }

    /**
     * The payment-methods networking input takes two Retrofit arguments, the main one followed by
     * the no-encrypt one. Both have the same type, so swapping them would still compile, and the
     * argument position is the only thing that tells them apart.
     */
    private PaymentMethodsNetworkingContract.NetworkingInput getNetworkingInput8() {
        return RepositoryModules_ProvidePaymentMethodsNetworkingFactory.providePaymentMethodsNetworking(repositoryModules, retrofitRESTProximateProvider.get(), retrofitRESTProximateNoEncryptProvider.get());

    }

    /**
     * Payment-methods repository, called by the appointment-make interactor getter and the three
     * payment-methods interactor getters.
     */
    private PaymentMethodsRepositoryContract.Input getInput9() {
        return RepositoryModules_ProvidePaymentMethodsRepositoryFactory.providePaymentMethodsRepository(repositoryModules, getNetworkingInput8());

    }

    /**
     * The appointment-make interactor needs the most repositories here: agendamate, payment
     * methods, wallet, classification type and MyInfo. For example, one AppointmentMakeFragment
     * injection builds five networking inputs, reads the main Retrofit provider five times and the
     * no-encrypt one once; after the first creation each read returns the cached instance.
     */
    private AppointmentMakeContract.InteractorInput getInteractorInput8() {
        return InteractorModules_ProvideInteractorAppointmentMakeFactory.provideInteractorAppointmentMake(interactorModules, getInput8(), getInput9(), getInput7(), getInput4(), getInput());

    }

    /**
     * The presenter for AppointmentMakeFragment, the deepest chain in this class.
     */
    private AppointmentMakePresenter getAppointmentMakePresenter() {
        return new AppointmentMakePresenter(getInteractorInput8());
    }

    /**
     * Each of the three address interactors (main, search, confirm) takes only the my-addresses
     * repository, and each gets its own from a separate getInput6 call.
     */
    private MyAddressesMainContract.InteractorInput getInteractorInput9() {
        return InteractorModules_ProvideInteractorMyAddressMainFactory.provideInteractorMyAddressMain(interactorModules, getInput6());

    }

    /**
     * The presenter for MyAddressesMainFragment.
     */
    private MyAddressesMainPresenter getMyAddressesMainPresenter() {
        return new MyAddressesMainPresenter(getInteractorInput9());
    }

    /**
     * Same single-repository shape as the address-main interactor, but through the search provider
     * method.
     */
    private MyAddressesSearchContract.InteractorInput getInteractorInput10() {
        return InteractorModules_ProvideInteractorMyAddressesSearchFactory.provideInteractorMyAddressesSearch(interactorModules, getInput6());

    }

    /**
     * The presenter for MyAddressesSearchFragment.
     */
    private MyAddressesSearchPresenter getMyAddressesSearchPresenter() {
        return new MyAddressesSearchPresenter(getInteractorInput10());
    }

    /**
     * Same single-repository shape, through the confirm provider method.
     */
    private MyAddressesConfirmContract.InteractorInput getInteractorInput11() {
        return InteractorModules_ProvideInteractorMyAddressConfirmFactory.provideInteractorMyAddressConfirm(interactorModules, getInput6());

    }

    /**
     * The presenter for MyAddressesConfirmFragment.
     */
    private MyAddressesConfirmPresenter getMyAddressesConfirmPresenter() {
        return new MyAddressesConfirmPresenter(getInteractorInput11());
    }

    /**
     * The sede-main interactor takes classification type first and my addresses second.
     */
    private SedeMainContract.InteractorInput getInteractorInput12() {
        return InteractorModules_ProvideInteractorSedeMainFactory.provideInteractorSedeMain(interactorModules, getInput4(), getInput6());

    }

    /**
     * The presenter for SedeMainFragment.
     */
    private SedeMainPresenter getSedeMainPresenter() {
        return new SedeMainPresenter(getInteractorInput12());
    }

    /**
     * The sede-info interactor needs only the classification-type repository.
     */
    private SedeInfoContract.InteractorInput getInteractorInput13() {
        return InteractorModules_ProvideInteractorSedeInfoFactory.provideInteractorSedeInfo(interactorModules, getInput4());

    }

    /**
     * The presenter for SedeInfoFragment.
     */
    private SedeInfoPresenter getSedeInfoPresenter() {
        return new SedeInfoPresenter(getInteractorInput13());
    }

    /**
     * The only networking input built on the Xtracking Retrofit provider.
     */
    private RateUsNetworkingContract.NetworkingInput getNetworkingInput9() {
        return RepositoryModules_ProvideRateUsNetworkingFactory.provideRateUsNetworking(repositoryModules, retrofitRESTXtrackingProximateProvider.get());

    }

    /**
     * Rate-us repository, shared in type but not instance by the four rate-us interactor getters;
     * each of them calls this getter separately.
     */
    private RateUsRepositoryContract.Input getInput10() {
        return RepositoryModules_ProvideRateUsRepositoryFactory.provideRateUsRepository(repositoryModules, getNetworkingInput9());

    }

    /**
     * Rate-us main interactor over its own rate-us repository.
     */
    private RateUsMainContract.InteractorInput getInteractorInput14() {
        return InteractorModules_ProvideInteractorRateUsMainFactory.provideInteractorRateUsMain(interactorModules, getInput10());

    }

    /**
     * The presenter for RateUsMainFragment.
     */
    private RateUsMainPresenter getRateUsMainPresenter() {
        return new RateUsMainPresenter(getInteractorInput14());
    }

    /**
     * Rate-us sedes interactor, same single-repository shape.
     */
    private RateUsSedesContract.InteractorInput getInteractorInput15() {
        return InteractorModules_ProvideInteractorRateUsSedesFactory.provideInteractorRateUsSedes(interactorModules, getInput10());

    }

    /**
     * The presenter for RateUsSedesFragment.
     */
    private RateUsSedesPresenter getRateUsSedesPresenter() {
        return new RateUsSedesPresenter(getInteractorInput15());
    }

    /**
     * Rate-us poll interactor, same single-repository shape.
     */
    private RateUsPollContract.InteractorInput getInteractorInput16() {
        return InteractorModules_ProvideInteractorRateUsPollFactory.provideInteractorRateUsPoll(interactorModules, getInput10());

    }

    /**
     * The presenter for RateUsPollFragment.
     */
    private RateUsPollPresenter getRateUsPollPresenter() {
        return new RateUsPollPresenter(getInteractorInput16());
    }

    /**
     * Rate-us NPS interactor, same single-repository shape.
     */
    private RateUsNpsContract.InteractorInput getInteractorInput17() {
        return InteractorModules_ProvideInteractorRateUsNpsFactory.provideInteractorRateUsNps(interactorModules, getInput10());

    }

    /**
     * The presenter for RateUsNpsFragment.
     */
    private RateUsNpsPresenter getRateUsNpsPresenter() {
        return new RateUsNpsPresenter(getInteractorInput17());
    }

    /**
     * The payment-methods main interactor takes only the payment-methods repository, so it reads
     * both the main and the no-encrypt Retrofit providers once each.
     */
    private PaymentMethodsMainContract.InteractorInput getInteractorInput18() {
        return InteractorModules_ProvideInteractorPaymentMethodsMainFactory.provideInteractorPaymentMethodsMain(interactorModules, getInput9());

    }

    /**
     * The presenter for PaymentMethodsMainFragment.
     */
    private PaymentMethodsMainPresenter getPaymentMethodsMainPresenter() {
        return new PaymentMethodsMainPresenter(getInteractorInput18());
    }

    /**
     * Same payment-methods repository shape, through the save provider method.
     */
    private PaymentMethodsSaveContract.InteractorInput getInteractorInput19() {
        return InteractorModules_ProvideInteractorPaymentMethodsSaveFactory.provideInteractorPaymentMethodsSave(interactorModules, getInput9());

    }

    /**
     * The presenter for PaymentMethodsSaveFragment.
     */
    private PaymentMethodsSavePresenter getPaymentMethodsSavePresenter() {
        return new PaymentMethodsSavePresenter(getInteractorInput19());
    }

    /**
     * Same shape, through the make provider method.
     */
    private PaymentMethodsMakeContract.InteractorInput getInteractorInput20() {
        return InteractorModules_ProvideInteractorPaymentMethodsMakeFactory.provideInteractorPaymentMethodsMake(interactorModules, getInput9());

    }

    /**
     * The presenter for PaymentMethodsMakeFragment.
     */
    private PaymentMethodsMakePresenter getPaymentMethodsMakePresenter() {
        return new PaymentMethodsMakePresenter(getInteractorInput20());
    }

    /**
     * The services main, category and style interactors each need only the classification-type
     * repository.
     */
    private AppointmentServicesContract.InteractorInput getInteractorInput21() {
        return InteractorModules_ProvideInteractorServicesMainFactory.provideInteractorServicesMain(interactorModules, getInput4());

    }

    /**
     * The presenter for AppointmentServicesFragment. AppointmentServicesssFragment instead gets
     * its presenter from PresenterModules.
     */
    private AppointmentServicesPresenter getAppointmentServicesPresenter() {
        return new AppointmentServicesPresenter(getInteractorInput21());
    }

    /**
     * Services-category interactor over classification type.
     */
    private AppointmentServicesCategoryContract.InteractorInput getInteractorInput22() {
        return InteractorModules_ProvideInteractorServicesCategoryFactory.provideInteractorServicesCategory(interactorModules, getInput4());

    }

    /**
     * The presenter for AppointmentServicesCategoryFragment.
     */
    private AppointmentServicesCategoryPresenter getAppointmentServicesCategoryPresenter() {
        return new AppointmentServicesCategoryPresenter(getInteractorInput22());
    }

    /**
     * Services-style interactor over classification type.
     */
    private AppointmentServicesStyleContract.InteractorInput getInteractorInput23() {
        return InteractorModules_ProvideInteractorServicesStyleFactory.provideInteractorServicesStyle(interactorModules, getInput4());

    }

    /**
     * The presenter for AppointmentServicesStyleFragment.
     */
    private AppointmentServicesStylePresenter getAppointmentServicesStylePresenter() {
        return new AppointmentServicesStylePresenter(getInteractorInput23());
    }

    /**
     * The my-appointments main interactor takes agendamate first and classification type second.
     * The inside interactor below takes the same pair reversed, so each getter must follow its own
     * provider method.
     */
    private MyAppointmentsMainContract.InteractorInput getInteractorInput24() {
        return InteractorModules_ProvideInteractorMyAppointmentsMainFactory.provideInteractorMyAppointmentsMain(interactorModules, getInput8(), getInput4());

    }

    /**
     * The presenter for MyAppointmentsMainFragment.
     */
    private MyAppointmentsMainPresenter getMyAppointmentsMainPresenter() {
        return new MyAppointmentsMainPresenter(getInteractorInput24());
    }

    /**
     * Classification type first, agendamate second, reversed from the main interactor.
     */
    private MyAppointmentsInsideContract.InteractorInput getInteractorInput25() {
        return InteractorModules_ProvideInteractorMyAppointmentsInsideFactory.provideInteractorMyAppointmentsInside(interactorModules, getInput4(), getInput8());

    }

    /**
     * The presenter for MyAppointmentsInsideFragment.
     */
    private MyAppointmentsInsidePresenter getMyAppointmentsInsidePresenter() {
        return new MyAppointmentsInsidePresenter(getInteractorInput25());
    }

    /**
     * The add-services interactor needs only the agendamate repository.
     */
    private MyAppointmentsAddServicesContract.InteractorInput getInteractorInput26() {
        return InteractorModules_ProvideInteractorMyAppointmentsAddServicesFactory.provideInteractorMyAppointmentsAddServices(interactorModules, getInput8());

    }

    /**
     * The presenter for MyAppointmentsAddServicesFragment.
     */
    private MyAppointmentsAddServicesPresenter getMyAppointmentsAddServicesPresenter() {
        return new MyAppointmentsAddServicesPresenter(getInteractorInput26());
    }

    /**
     * The wallet-main interactor's provider method takes the classification-type repository, so
     * this chain reads the main Retrofit provider once and never calls getInput7.
     */
    private WalletMainContract.InteractorInput getInteractorInput27() {
        return InteractorModules_ProvideInteractorWalletMainFactory.provideInteractorWalletMain(interactorModules, getInput4());

    }

    /**
     * The presenter for WalletMainFragment.
     */
    private WalletMainPresenter getWalletMainPresenter() {
        return new WalletMainPresenter(getInteractorInput27());
    }

    /**
     * The bill interactor needs only the agendamate repository.
     */
    private MyAppointmentsBillContract.InteractorInput getInteractorInput28() {
        return InteractorModules_ProvideInteractorMyAppointmentsBillFactory.provideInteractorMyAppointmentsBill(interactorModules, getInput8());

    }

    /**
     * The presenter for MyAppointmentsBillFragment.
     */
    private MyAppointmentsBillPresenter getMyAppointmentsBillPresenter() {
        return new MyAppointmentsBillPresenter(getInteractorInput28());
    }

    /**
     * Sets up the only cached objects in the component. The other three module parameters are
     * accepted but not read here; they reach the getters through the fields set in the
     * constructor.
     */
    private void initialize(final CommonModules commonModulesParam, final InteractorModules interactorModulesParam, final PresenterModules presenterModulesParam, final RepositoryModules repositoryModulesParam) {

        // DoubleCheck makes the wrapped factory run its module method once, even when get() is
        // called from several threads, and returns that same object afterwards. Without it, every
        // networking getter would make its own module call for a Retrofit. None of these four
        // factories takes another provider, so the order of these lines does not matter.
        this.retrofitRESTProximateProvider = DoubleCheck.provider(CommonModules_RetrofitRESTProximateFactory.create(commonModulesParam));
        this.provideInitSharedPreferencesProvider = DoubleCheck.provider(CommonModules_ProvideInitSharedPreferencesFactory.create(commonModulesParam));
        this.retrofitRESTProximateNoEncryptProvider = DoubleCheck.provider(CommonModules_RetrofitRESTProximateNoEncryptFactory.create(commonModulesParam));
        this.retrofitRESTXtrackingProximateProvider = DoubleCheck.provider(CommonModules_RetrofitRESTXtrackingProximateFactory.create(commonModulesParam));
    }

    /**
     * Each inject overload only forwards to its private helper. Java picks the overload from the
     * argument's declared type, so callers must pass the concrete screen class for the matching
     * presenter to be built.
     */
    @Override
    public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
    }

    @Override
    public void inject(MyInfoActivity activity) {
        injectMyInfoActivity(activity);
    }

    @Override
    public void inject(AppointmentActivity activity) {
        injectAppointmentActivity(activity);
    }

    @Override
    public void inject(MyAddressesActivity activity) {
        injectMyAddressesActivity(activity);
    }

    @Override
    public void inject(SedeActivity activity) {
        injectSedeActivity(activity);
    }

    @Override
    public void inject(RateUsActivity activity) {
        injectRateUsActivity(activity);
    }

    @Override
    public void inject(PaymentMethodsActivity activity) {
        injectPaymentMethodsActivity(activity);
    }

    @Override
    public void inject(MyAppointmentsActivity activity) {
        injectMyAppointmentsActivity(activity);
    }

    @Override
    public void inject(ServicesActivity activity) {
        injectServicesActivity(activity);
    }

    @Override
    public void inject(AboutUsActivity activity) {
        injectAboutUsActivity(activity);
    }

    @Override
    public void inject(BiosecurityActivity activity) {
        injectBiosecurityActivity(activity);
    }

    @Override
    public void inject(OfflineActivity activity) {
        injectOfflineActivity(activity);
    }

    @Override
    public void inject(WalletActivity activity) {
        injectWalletActivity(activity);
    }

    @Override
    public void inject(UnsuscribeUserActivity activity) {
        injectUnsuscribeUserActivity(activity);
    }

    /**
     * The fragment overloads follow the same forwarding pattern under a separate name,
     * injectFragment, so they stay apart from the activity overloads of inject.
     */
    @Override
    public void injectFragment(HomeMain activity) {
        injectHomeMain(activity);
    }

    @Override
    public void injectFragment(AboutUsMainFragment activity) {
        injectAboutUsMainFragment(activity);
    }

    @Override
    public void injectFragment(BiosecurityMainFragment activity) {
        injectBiosecurityMainFragment(activity);
    }

    @Override
    public void injectFragment(OfflineMainFragment activity) {
        injectOfflineMainFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentMainFragment activity) {
        injectAppointmentMainFragment(activity);
    }

    @Override
    public void injectFragment(AppoinmentHomeConfirmFragment activity) {
        injectAppoinmentHomeConfirmFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentServicesssFragment activity) {
        injectAppointmentServicesssFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentSearchFragment activity) {
        injectAppointmentSearchFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentFilterFragment activity) {
        injectAppointmentFilterFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentFilterSelFragment activity) {
        injectAppointmentFilterSelFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentFilterSelOptFragment activity) {
        injectAppointmentFilterSelOptFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentMakeFragment activity) {
        injectAppointmentMakeFragment(activity);
    }

    @Override
    public void injectFragment(MyAddressesMainFragment activity) {
        injectMyAddressesMainFragment(activity);
    }

    @Override
    public void injectFragment(MyAddressesSearchFragment activity) {
        injectMyAddressesSearchFragment(activity);
    }

    @Override
    public void injectFragment(MyAddressesConfirmFragment activity) {
        injectMyAddressesConfirmFragment(activity);
    }

    @Override
    public void injectFragment(SedeMainFragment activity) {
        injectSedeMainFragment(activity);
    }

    @Override
    public void injectFragment(SedeNearFragment activity) {
        injectSedeNearFragment(activity);
    }

    @Override
    public void injectFragment(SedeInfoFragment activity) {
        injectSedeInfoFragment(activity);
    }

    @Override
    public void injectFragment(RateUsMainFragment activity) {
        injectRateUsMainFragment(activity);
    }

    @Override
    public void injectFragment(RateUsSedesFragment activity) {
        injectRateUsSedesFragment(activity);
    }

    @Override
    public void injectFragment(RateUsPollFragment activity) {
        injectRateUsPollFragment(activity);
    }

    @Override
    public void injectFragment(RateUsNpsFragment activity) {
        injectRateUsNpsFragment(activity);
    }

    @Override
    public void injectFragment(RateUsWebViewFragment activity) {
        injectRateUsWebViewFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsMainFragment activity) {
        injectPaymentMethodsMainFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsSaveFragment activity) {
        injectPaymentMethodsSaveFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsUpdateFragment activity) {
        injectPaymentMethodsUpdateFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsMyCardsFragment activity) {
        injectPaymentMethodsMyCardsFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsMakeFragment activity) {
        injectPaymentMethodsMakeFragment(activity);
    }

    @Override
    public void injectFragment(PaymentMethodsWebViewFragment activity) {
        injectPaymentMethodsWebViewFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentServicesFragment activity) {
        injectAppointmentServicesFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentServicesCategoryFragment activity) {
        injectAppointmentServicesCategoryFragment(activity);
    }

    @Override
    public void injectFragment(AppointmentServicesStyleFragment activity) {
        injectAppointmentServicesStyleFragment(activity);
    }

    @Override
    public void injectFragment(MyAppointmentsMainFragment activity) {
        injectMyAppointmentsMainFragment(activity);
    }

    @Override
    public void injectFragment(MyAppointmentsInsideFragment activity) {
        injectMyAppointmentsInsideFragment(activity);
    }

    @Override
    public void injectFragment(MyAppointmentsAddServicesFragment activity) {
        injectMyAppointmentsAddServicesFragment(activity);
    }

    @Override
    public void injectFragment(WalletMainFragment activity) {
        injectWalletMainFragment(activity);
    }

    @Override
    public void injectFragment(MyAppointmentsBillFragment activity) {
        injectMyAppointmentsBillFragment(activity);
    }

    /**
     * Builds the whole splash chain (two repositories, one interactor, one presenter) and passes
     * the presenter to the screen through its members injector. The returned instance is the same
     * object that was passed in, and the inject overload ignores it.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectSplashPresenter(instance, getSplashPresenter());
        return instance;
    }

    /**
     * Injecting the same LoginActivity twice hands it a second, independent presenter with new
     * repositories. The only objects the two share are the cached Retrofit and shared preferences.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
        return instance;
    }

    /**
     * The presenter comes from PresenterModules using only the module, so no repository or
     * Retrofit provider is touched here, and whichever instance the module returns is passed
     * through as is.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        HomeActivity_MembersInjector.injectHomePresenter(instance, PresenterModules_ProvideHomePresenterFactory.provideHomePresenter(presenterModules));
        return instance;
    }

    /**
     * MyInfoActivity receives the three-repository chain from getMyInfoPresenter.
     */
    private MyInfoActivity injectMyInfoActivity(MyInfoActivity instance) {
        MyInfoActivity_MembersInjector.injectMyInfoPresenter(instance, getMyInfoPresenter());
        return instance;
    }

    /**
     * The appointment activity's presenter also comes from PresenterModules, while the appointment
     * fragments get their presenters from interactor chains.
     */
    private AppointmentActivity injectAppointmentActivity(AppointmentActivity instance) {
        AppointmentActivity_MembersInjector.injectAppointmentPresenter(instance, PresenterModules_ProvideAppointmentPresenterFactory.provideAppointmentPresenter(presenterModules));
        return instance;
    }

    /**
     * The members injector method for this screen is named injectAppointmentMyAddressesPresenter,
     * and it receives the module-provided my-addresses presenter.
     */
    private MyAddressesActivity injectMyAddressesActivity(MyAddressesActivity instance) {
        MyAddressesActivity_MembersInjector.injectAppointmentMyAddressesPresenter(instance, PresenterModules_ProvideMyAddressesPresenterFactory.provideMyAddressesPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter; the sede fragments below mix chain-built and module-provided
     * presenters.
     */
    private SedeActivity injectSedeActivity(SedeActivity instance) {
        SedeActivity_MembersInjector.injectSedePresenter(instance, PresenterModules_ProvideSedePresenterFactory.provideSedePresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the rate-us activity; four of its fragments use chain-built
     * presenters over the Xtracking Retrofit.
     */
    private RateUsActivity injectRateUsActivity(RateUsActivity instance) {
        RateUsActivity_MembersInjector.injectRateUsPresenter(instance, PresenterModules_ProvideRateUsPresenterFactory.provideRateUsPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter; no payment-methods repository is built for the activity itself.
     */
    private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
        PaymentMethodsActivity_MembersInjector.injectPaymentMethodsPresenter(instance, PresenterModules_ProvidePaymentMethodsPresenterFactory.providePaymentMethodsPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter from provideMyAppointmentPresenter.
     */
    private MyAppointmentsActivity injectMyAppointmentsActivity(MyAppointmentsActivity instance) {
        MyAppointmentsActivity_MembersInjector.injectMyAppointmentsPresenter(instance, PresenterModules_ProvideMyAppointmentPresenterFactory.provideMyAppointmentPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for ServicesActivity.
     */
    private ServicesActivity injectServicesActivity(ServicesActivity instance) {
        ServicesActivity_MembersInjector.injectServicesPresenter(instance, PresenterModules_ProvideServicesPresenterFactory.provideServicesPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the about-us activity.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        AboutUsActivity_MembersInjector.injectAboutUsPresenter(instance, PresenterModules_ProvideAboutUsPresenterFactory.provideAboutUsPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the biosecurity activity.
     */
    private BiosecurityActivity injectBiosecurityActivity(BiosecurityActivity instance) {
        BiosecurityActivity_MembersInjector.injectBiosecurityPresenter(instance, PresenterModules_ProvideBiosecurityPresenterFactory.provideBiosecurityPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the offline activity.
     */
    private OfflineActivity injectOfflineActivity(OfflineActivity instance) {
        OfflineActivity_MembersInjector.injectOfflinePresenter(instance, PresenterModules_ProvideOfflinePresenterFactory.provideOfflinePresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the wallet activity; WalletMainFragment, by contrast, gets a
     * chain-built one.
     */
    private WalletActivity injectWalletActivity(WalletActivity instance) {
        WalletActivity_MembersInjector.injectWalletPresenter(instance, PresenterModules_ProvideWalletPresenterFactory.provideWalletPresenter(presenterModules));
        return instance;
    }

    /**
     * One of the three activity helpers here (with splash and login) whose presenter is built from
     * a repository chain; getUnsuscribeUserPresenter supplies it.
     */
    private UnsuscribeUserActivity injectUnsuscribeUserActivity(UnsuscribeUserActivity instance) {
        UnsuscribeUserActivity_MembersInjector.injectUnsuscribeUserPresenter(instance, getUnsuscribeUserPresenter());
        return instance;
    }

    /**
     * HomeMain receives the four-repository presenter from getHomeMainPresenter, the widest
     * fan-out among the fragments apart from appointment make.
     */
    private HomeMain injectHomeMain(HomeMain instance) {
        HomeMain_MembersInjector.injectHomeMainPresenter(instance, getHomeMainPresenter());
        return instance;
    }

    /**
     * A module-provided presenter; the about-us fragment builds no repositories.
     */
    private AboutUsMainFragment injectAboutUsMainFragment(AboutUsMainFragment instance) {
        AboutUsMainFragment_MembersInjector.injectAboutUsMainPresenter(instance, PresenterModules_ProvideAboutUsMainPresenterFactory.provideAboutUsMainPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the biosecurity fragment.
     */
    private BiosecurityMainFragment injectBiosecurityMainFragment(BiosecurityMainFragment instance) {
        BiosecurityMainFragment_MembersInjector.injectBiosecurityMainPresenter(instance, PresenterModules_ProvideBiosecurityMainPresenterFactory.provideBiosecurityMainPresenter(presenterModules));
        return instance;
    }

    /**
     * OfflineMainFragment's members injector method is called injectAboutUsMainPresenter, and it
     * receives the presenter from provideOfflineMainPresenter.
     */
    private OfflineMainFragment injectOfflineMainFragment(OfflineMainFragment instance) {
        OfflineMainFragment_MembersInjector.injectAboutUsMainPresenter(instance, PresenterModules_ProvideOfflineMainPresenterFactory.provideOfflineMainPresenter(presenterModules));
        return instance;
    }

    /**
     * Gets the presenter over the my-addresses and classification-type repositories.
     */
    private AppointmentMainFragment injectAppointmentMainFragment(AppointmentMainFragment instance) {
        AppointmentMainFragment_MembersInjector.injectAppointmentMainPresenter(instance, getAppointmentMainPresenter());
        return instance;
    }

    /**
     * Receives the presenter whose interactor was made from the module alone.
     */
    private AppoinmentHomeConfirmFragment injectAppoinmentHomeConfirmFragment(AppoinmentHomeConfirmFragment instance) {
        AppoinmentHomeConfirmFragment_MembersInjector.injectAppoinmentHomeConfirmPresenter(instance, getAppoinmentHomeConfirmPresenter());
        return instance;
    }

    /**
     * AppointmentServicesssFragment gets a module-provided presenter, while
     * AppointmentServicesFragment further down gets one built over the classification-type chain.
     */
    private AppointmentServicesssFragment injectAppointmentServicesssFragment(AppointmentServicesssFragment instance) {
        AppointmentServicesssFragment_MembersInjector.injectAppointmentServicesPresenter(instance, PresenterModules_ProvideAppointmentServicesPresenterFactory.provideAppointmentServicesPresenter(presenterModules));
        return instance;
    }

    /**
     * Gets the presenter over a single agendamate repository.
     */
    private AppointmentSearchFragment injectAppointmentSearchFragment(AppointmentSearchFragment instance) {
        AppointmentSearchFragment_MembersInjector.injectAppointmentSearchPresenter(instance, getAppointmentSearchPresenter());
        return instance;
    }

    /**
     * The three appointment-filter fragments all take module-provided presenters, so none of them
     * causes a network client to be read here.
     */
    private AppointmentFilterFragment injectAppointmentFilterFragment(AppointmentFilterFragment instance) {
        AppointmentFilterFragment_MembersInjector.injectAppointmentFilterPresenter(instance, PresenterModules_ProvideAppointmentFilterPresenterFactory.provideAppointmentFilterPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the filter-selection fragment.
     */
    private AppointmentFilterSelFragment injectAppointmentFilterSelFragment(AppointmentFilterSelFragment instance) {
        AppointmentFilterSelFragment_MembersInjector.injectAppointmentFilterSelPresenter(instance, PresenterModules_ProvideAppointmentFilterSelPresenterFactory.provideAppointmentFilterSelPresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the filter-option fragment.
     */
    private AppointmentFilterSelOptFragment injectAppointmentFilterSelOptFragment(AppointmentFilterSelOptFragment instance) {
        AppointmentFilterSelOptFragment_MembersInjector.injectAppointmentFilterSelOptPresenter(instance, PresenterModules_ProvideAppointmentFilterSelOptPresenterFactory.provideAppointmentFilterSelOptPresenter(presenterModules));
        return instance;
    }

    /**
     * Receives the five-repository presenter from getAppointmentMakePresenter, the heaviest build
     * in this class.
     */
    private AppointmentMakeFragment injectAppointmentMakeFragment(AppointmentMakeFragment instance) {
        AppointmentMakeFragment_MembersInjector.injectAppointmentMakePresenter(instance, getAppointmentMakePresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own my-addresses repository.
     */
    private MyAddressesMainFragment injectMyAddressesMainFragment(MyAddressesMainFragment instance) {
        MyAddressesMainFragment_MembersInjector.injectMyAddressesMainPresenter(instance, getMyAddressesMainPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own my-addresses repository.
     */
    private MyAddressesSearchFragment injectMyAddressesSearchFragment(MyAddressesSearchFragment instance) {
        MyAddressesSearchFragment_MembersInjector.injectMyAddressesSearchPresenter(instance, getMyAddressesSearchPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own my-addresses repository.
     */
    private MyAddressesConfirmFragment injectMyAddressesConfirmFragment(MyAddressesConfirmFragment instance) {
        MyAddressesConfirmFragment_MembersInjector.injectMyAddressesConfirmPresenter(instance, getMyAddressesConfirmPresenter());
        return instance;
    }

    /**
     * Gets the presenter over the classification-type and my-addresses repositories.
     */
    private SedeMainFragment injectSedeMainFragment(SedeMainFragment instance) {
        SedeMainFragment_MembersInjector.injectSedeMainPresenter(instance, getSedeMainPresenter());
        return instance;
    }

    /**
     * The only sede fragment whose presenter comes from PresenterModules.
     */
    private SedeNearFragment injectSedeNearFragment(SedeNearFragment instance) {
        SedeNearFragment_MembersInjector.injectSedeNearPresenter(instance, PresenterModules_ProvideSedeNearPresenterFactory.provideSedeNearPresenter(presenterModules));
        return instance;
    }

    /**
     * Gets the presenter over the classification-type repository.
     */
    private SedeInfoFragment injectSedeInfoFragment(SedeInfoFragment instance) {
        SedeInfoFragment_MembersInjector.injectSedeInfoPresenter(instance, getSedeInfoPresenter());
        return instance;
    }

    /**
     * Gets the presenter over a rate-us repository on the Xtracking Retrofit.
     */
    private RateUsMainFragment injectRateUsMainFragment(RateUsMainFragment instance) {
        RateUsMainFragment_MembersInjector.injectRateUsMainPresenter(instance, getRateUsMainPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own rate-us repository.
     */
    private RateUsSedesFragment injectRateUsSedesFragment(RateUsSedesFragment instance) {
        RateUsSedesFragment_MembersInjector.injectRateUsSedesPresenter(instance, getRateUsSedesPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own rate-us repository.
     */
    private RateUsPollFragment injectRateUsPollFragment(RateUsPollFragment instance) {
        RateUsPollFragment_MembersInjector.injectRateUsPollPresenter(instance, getRateUsPollPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own rate-us repository.
     */
    private RateUsNpsFragment injectRateUsNpsFragment(RateUsNpsFragment instance) {
        RateUsNpsFragment_MembersInjector.injectRateUsNpsPresenter(instance, getRateUsNpsPresenter());
        return instance;
    }

    /**
     * The rate-us web-view fragment is the one rate-us fragment with a module-provided presenter.
     */
    private RateUsWebViewFragment injectRateUsWebViewFragment(RateUsWebViewFragment instance) {
        RateUsWebViewFragment_MembersInjector.injectRateUsWebViewPresenter(instance, PresenterModules_ProvideRateUsWebViewPresenterFactory.provideRateUsWebViewPresenter(presenterModules));
        return instance;
    }

    /**
     * Gets the presenter over a payment-methods repository, which reads both the main and
     * no-encrypt Retrofits.
     */
    private PaymentMethodsMainFragment injectPaymentMethodsMainFragment(PaymentMethodsMainFragment instance) {
        PaymentMethodsMainFragment_MembersInjector.injectPaymentMethodsMainPresenter(instance, getPaymentMethodsMainPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own payment-methods repository.
     */
    private PaymentMethodsSaveFragment injectPaymentMethodsSaveFragment(PaymentMethodsSaveFragment instance) {
        PaymentMethodsSaveFragment_MembersInjector.injectPaymentMethodsSavePresenter(instance, getPaymentMethodsSavePresenter());
        return instance;
    }

    /**
     * The update fragment's presenter comes from PresenterModules, unlike the main, save and make
     * fragments.
     */
    private PaymentMethodsUpdateFragment injectPaymentMethodsUpdateFragment(PaymentMethodsUpdateFragment instance) {
        PaymentMethodsUpdateFragment_MembersInjector.injectPaymentMethodsUpdatePresenter(instance, PresenterModules_ProvidePaymentMethodsUpdatePresenterFactory.providePaymentMethodsUpdatePresenter(presenterModules));
        return instance;
    }

    /**
     * A module-provided presenter for the my-cards fragment.
     */
    private PaymentMethodsMyCardsFragment injectPaymentMethodsMyCardsFragment(PaymentMethodsMyCardsFragment instance) {
        PaymentMethodsMyCardsFragment_MembersInjector.injectPaymentMethodsMyCardsPresenter(instance, PresenterModules_ProvidePaymentMethodsMyCardsPresenterFactory.providePaymentMethodsMyCardsPresenter(presenterModules));
        return instance;
    }

    /**
     * This members injector method is named injectPaymentMethodsPresenter, and it receives the
     * make presenter built over the payment-methods chain.
     */
    private PaymentMethodsMakeFragment injectPaymentMethodsMakeFragment(PaymentMethodsMakeFragment instance) {
        PaymentMethodsMakeFragment_MembersInjector.injectPaymentMethodsPresenter(instance, getPaymentMethodsMakePresenter());
        return instance;
    }

    /**
     * A module-provided presenter for the payment-methods web-view fragment.
     */
    private PaymentMethodsWebViewFragment injectPaymentMethodsWebViewFragment(PaymentMethodsWebViewFragment instance) {
        PaymentMethodsWebViewFragment_MembersInjector.injectPaymentMethodsWebViewPresenter(instance, PresenterModules_ProvidePaymentMethodsWebViewPresenterFactory.providePaymentMethodsWebViewPresenter(presenterModules));
        return instance;
    }

    /**
     * Gets the presenter over the classification-type repository.
     */
    private AppointmentServicesFragment injectAppointmentServicesFragment(AppointmentServicesFragment instance) {
        AppointmentServicesFragment_MembersInjector.injectAppointmentServicesPresenter(instance, getAppointmentServicesPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own classification-type repository.
     */
    private AppointmentServicesCategoryFragment injectAppointmentServicesCategoryFragment(AppointmentServicesCategoryFragment instance) {
        AppointmentServicesCategoryFragment_MembersInjector.injectAppointmentServicesCategoryPresenter(instance, getAppointmentServicesCategoryPresenter());
        return instance;
    }

    /**
     * Gets the presenter over its own classification-type repository.
     */
    private AppointmentServicesStyleFragment injectAppointmentServicesStyleFragment(AppointmentServicesStyleFragment instance) {
        AppointmentServicesStyleFragment_MembersInjector.injectAppointmentServicesStylePresenter(instance, getAppointmentServicesStylePresenter());
        return instance;
    }

    /**
     * The members injector method is named injectMyaAppointmentsMainPresenter; it receives the
     * agendamate-plus-classification presenter.
     */
    private MyAppointmentsMainFragment injectMyAppointmentsMainFragment(MyAppointmentsMainFragment instance) {
        MyAppointmentsMainFragment_MembersInjector.injectMyaAppointmentsMainPresenter(instance, getMyAppointmentsMainPresenter());
        return instance;
    }

    /**
     * The members injector method is named injectMyaAppointmentsInsidePresenter; it receives the
     * classification-plus-agendamate presenter.
     */
    private MyAppointmentsInsideFragment injectMyAppointmentsInsideFragment(MyAppointmentsInsideFragment instance) {
        MyAppointmentsInsideFragment_MembersInjector.injectMyaAppointmentsInsidePresenter(instance, getMyAppointmentsInsidePresenter());
        return instance;
    }

    /**
     * Gets the presenter over a single agendamate repository.
     */
    private MyAppointmentsAddServicesFragment injectMyAppointmentsAddServicesFragment(MyAppointmentsAddServicesFragment instance) {
        MyAppointmentsAddServicesFragment_MembersInjector.injectMyAppointmentsAddServicesPresenter(instance, getMyAppointmentsAddServicesPresenter());
        return instance;
    }

    /**
     * Gets the presenter whose interactor was built over the classification-type repository.
     */
    private WalletMainFragment injectWalletMainFragment(WalletMainFragment instance) {
        WalletMainFragment_MembersInjector.injectWalletMainPresenter(instance, getWalletMainPresenter());
        return instance;
    }

    /**
     * Gets the presenter over a single agendamate repository.
     */
    private MyAppointmentsBillFragment injectMyAppointmentsBillFragment(MyAppointmentsBillFragment instance) {
        MyAppointmentsBillFragment_MembersInjector.injectMyAppointmentsBillPresenter(instance, getMyAppointmentsBillPresenter());
        return instance;
    }

    /**
     * Collects modules before a component exists. Each setter rejects null at once through
     * Preconditions.checkNotNull, which throws NullPointerException, so a missing module can only
     * come from a setter never being called.
     */
    public static final class Builder {
        /**
         * Stays null until commonModules() is called, and build fails if it is still null.
         */
        private CommonModules commonModules;

        private InteractorModules interactorModules;

        private PresenterModules presenterModules;

        private RepositoryModules repositoryModules;

        /**
         * Private, so a Builder can only be obtained from DaggerDiComponent.builder().
         */
        private Builder() {
        }

        /**
         * The one required module, because the four cached providers are built from it.
         */
        public Builder commonModules(CommonModules commonModulesParam) {
            this.commonModules = Preconditions.checkNotNull(commonModulesParam);
            return this;
        }

        @Deprecated
        public Builder databaseModules(DatabaseModules databaseModulesParam) {
            Preconditions.checkNotNull(databaseModulesParam);
            return this;
        }

        /**
         * Optional: build supplies a new InteractorModules when this setter is not called.
         */
        public Builder interactorModules(InteractorModules interactorModulesParam) {
            this.interactorModules = Preconditions.checkNotNull(interactorModulesParam);
            return this;
        }

        /**
         * Optional: build supplies a new PresenterModules when this setter is not called.
         */
        public Builder presenterModules(PresenterModules presenterModulesParam) {
            this.presenterModules = Preconditions.checkNotNull(presenterModulesParam);
            return this;
        }

        /**
         * Optional: build supplies a new RepositoryModules when this setter is not called.
         */
        public Builder repositoryModules(RepositoryModules repositoryModulesParam) {
            this.repositoryModules = Preconditions.checkNotNull(repositoryModulesParam);
            return this;
        }

        public DiComponent build() {
            // Throws IllegalStateException naming CommonModules when commonModules() was never
            // called; without it there is nothing to build the Retrofit and shared-preferences
            // providers from.
            Preconditions.checkBuilderRequirement(commonModules, CommonModules.class);
            // The other three modules fall back to instances made with their no-argument
            // constructors, so a caller only has to supply the ones that need non-default setup.
            if (this.interactorModules == null){
                this.interactorModules = new InteractorModules();
            }
            if (this.presenterModules == null){
                this.presenterModules = new PresenterModules();
            }
            if (this.repositoryModules == null){
                this.repositoryModules = new RepositoryModules();
            }
            // The builder's fields are not cleared, so calling build twice yields two components
            // over the same module objects. Each has its own DoubleCheck providers and therefore
            // its own Retrofit and SharedPreferencesManagement instances.
            return new DaggerDiComponent(commonModules, interactorModules, presenterModules, repositoryModules);
        }
    }
}
