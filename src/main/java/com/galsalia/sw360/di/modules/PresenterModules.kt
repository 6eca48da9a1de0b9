/*
 * Supplies presenter objects to the Dagger dependency graph, with one @Provides method per screen
 * or flow. Some methods take the screen contract's InteractorInput, pass it to the presenter's
 * constructor and return the presenter typed as that contract's InteractorOutput. The rest take no
 * parameters and return the presenter as its concrete class. Dagger matches bindings by return
 * type, not by method name, so a consumer must request exactly the type each method returns. No
 * method has a scope annotation, so Dagger runs the method again for each injection and every
 * consumer gets its own presenter.
 */
package com.galsalia.sw360.di.modules

import com.galsalia.sw360.contract.LoginContract
import com.galsalia.sw360.contract.SplashContract
import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract
import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract
import com.galsalia.sw360.contract.home.HomeMainContract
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
import com.galsalia.sw360.contract.sede.SedeInfoContract
import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract
import com.galsalia.sw360.contract.user.MyInfoContract
import com.galsalia.sw360.contract.wallet.WalletMainContract
import com.galsalia.sw360.presenter.LoginPresenter
import com.galsalia.sw360.presenter.SplashPresenter
import com.galsalia.sw360.presenter.about_us.AboutUsMainPresenter
import com.galsalia.sw360.presenter.about_us.AboutUsPresenter
import com.galsalia.sw360.presenter.appointment.AppoinmentHomeConfirmPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentFilterPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelOptPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentMakePresenter
import com.galsalia.sw360.presenter.appointment.AppointmentPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentSearchPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentServicesCategoryPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentServicesPresenter
import com.galsalia.sw360.presenter.appointment.AppointmentServicesStylePresenter
import com.galsalia.sw360.presenter.appointment.AppointmentServicesssPresenter
import com.galsalia.sw360.presenter.biosecurity.BiosecurityMainPresenter
import com.galsalia.sw360.presenter.biosecurity.BiosecurityPresenter
import com.galsalia.sw360.presenter.home.HomeMainPresenter
import com.galsalia.sw360.presenter.home.HomePresenter
import com.galsalia.sw360.presenter.my_addresses.MyAddressesPresenter
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsAddServicesPresenter
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsBillPresenter
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsInsidePresenter
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsMainPresenter
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsPresenter
import com.galsalia.sw360.presenter.offline.OfflineMainPresenter
import com.galsalia.sw360.presenter.offline.OfflinePresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMainPresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMakePresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMyCardsPresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsPresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsSavePresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsUpdatePresenter
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsWebViewPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsMainPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsNpsPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsPollPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsSedesPresenter
import com.galsalia.sw360.presenter.rate_us.RateUsWebViewPresenter
import com.galsalia.sw360.presenter.sede.SedeInfoPresenter
import com.galsalia.sw360.presenter.sede.SedeNearPresenter
import com.galsalia.sw360.presenter.sede.SedePresenter
import com.galsalia.sw360.presenter.services.ServicesPresenter
import com.galsalia.sw360.presenter.unsuscribe_user.UnsuscribeUserPresenter
import com.galsalia.sw360.presenter.user.MyInfoPresenter
import com.galsalia.sw360.presenter.wallet.WalletMainPresenter
import com.galsalia.sw360.presenter.wallet.WalletPresenter
import dagger.Module
import dagger.Provides

/**
 * Holds no fields, so Dagger can create the module itself through its no-argument constructor.
 * Every return type below appears only once; adding a second provider with the same return type to
 * a component that includes this module makes Dagger report a duplicate binding at compile time.
 */
@Module
class PresenterModules {
    /**
     * Dagger resolves the SplashContract.InteractorInput parameter from another binding in the
     * component. If no such binding exists, code generation fails at build time rather than at
     * runtime.
     */
    @Provides
    fun provideSplashPresenter(splashInteractor: SplashContract.InteractorInput): SplashContract.InteractorOutput {
        return SplashPresenter(splashInteractor)
    }

    /**
     * Because this returns LoginContract.InteractorOutput, an injection site that declares the
     * LoginPresenter class itself is not served by this method. It must declare the interface
     * type.
     */
    @Provides
    fun provideLoginPresenter(loginInteractor: LoginContract.InteractorInput): LoginContract.InteractorOutput {
        return LoginPresenter(loginInteractor)
    }

    /**
     * This provider takes no arguments and is bound as the concrete HomePresenter.
     * HomeMainPresenter, just below, is reachable only through its contract's output interface.
     */
    @Provides
    fun provideHomePresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Worked trace: a consumer asks for HomeMainContract.InteractorOutput. Dagger first obtains a
     * HomeMainContract.InteractorInput, then calls this method with it, and hands back a new
     * HomeMainPresenter wrapping that interactor.
     */
    @Provides
    fun provideHomeMainPresenter(homeMainInteractor: HomeMainContract.InteractorInput): HomeMainContract.InteractorOutput {
        return HomeMainPresenter(homeMainInteractor)
    }

    /**
     * This is the rate-us presenter bound by concrete type. The Main, Poll, Nps and Sedes variants
     * that follow are each bound to their own contract's InteractorOutput.
     */
    @Provides
    fun provideRateUsPresenter(): RateUsPresenter {
        return RateUsPresenter()
    }

    /**
     * The rate-us main presenter receives its interactor here, so the interactor is in place
     * before the presenter is first used.
     */
    @Provides
    fun provideRateUsMainPresenter(rateUsMainInteractor: RateUsMainContract.InteractorInput): RateUsMainContract.InteractorOutput {
        return RateUsMainPresenter(rateUsMainInteractor)
    }

    /**
     * Each call builds a new RateUsPollPresenter around whatever interactor instance Dagger
     * supplies for this request.
     */
    @Provides
    fun provideRateUsPollPresenter(rateUsPollInteractor: RateUsPollContract.InteractorInput): RateUsPollContract.InteractorOutput {
        return RateUsPollPresenter(rateUsPollInteractor)
    }

    /**
     * The NPS presenter follows the same contract pattern: input interactor in, output interface
     * out.
     */
    @Provides
    fun provideRateUsNpsPresenter(rateUsNpsInteractor: RateUsNpsContract.InteractorInput): RateUsNpsContract.InteractorOutput {
        return RateUsNpsPresenter(rateUsNpsInteractor)
    }

    /**
     * The web-view presenter for rate-us has no constructor dependencies, so Dagger needs nothing
     * else to build it.
     */
    @Provides
    fun provideRateUsWebViewPresenter(): RateUsWebViewPresenter {
        return RateUsWebViewPresenter()
    }

    /**
     * OfflinePresenter and OfflineMainPresenter are two separate bindings, and both are requested
     * by concrete class.
     */
    @Provides
    fun provideOfflinePresenter(): OfflinePresenter {
        return OfflinePresenter()
    }

    @Provides
    fun provideOfflineMainPresenter(): OfflineMainPresenter {
        return OfflineMainPresenter()
    }

    /**
     * This binding is for the sedes step of the rate-us flow and is reached only through
     * RateUsSedesContract.InteractorOutput.
     */
    @Provides
    fun provideRateUsSedesPresenter(rateUsSedesInteractor: RateUsSedesContract.InteractorInput): RateUsSedesContract.InteractorOutput {
        return RateUsSedesPresenter(rateUsSedesInteractor)
    }

    /**
     * The MyInfo presenter is built on its contract's interactor input.
     */
    @Provides
    fun provideMyInfoPresenter(myInfoInteractor: MyInfoContract.InteractorInput): MyInfoContract.InteractorOutput {
        return MyInfoPresenter(myInfoInteractor)
    }

    /**
     * This concrete binding is distinct from the several appointment presenters further down, each
     * of which has its own return type.
     */
    @Provides
    fun provideAppointmentPresenter(): AppointmentPresenter {
        return AppointmentPresenter()
    }

    /**
     * The about-us pair and the biosecurity pair below are both parameterless concrete bindings.
     */
    @Provides
    fun provideAboutUsPresenter(): AboutUsPresenter {
        return AboutUsPresenter()
    }

    @Provides
    fun provideAboutUsMainPresenter(): AboutUsMainPresenter {
        return AboutUsMainPresenter()
    }

    @Provides
    fun provideBiosecurityPresenter(): BiosecurityPresenter {
        return BiosecurityPresenter()
    }

    @Provides
    fun provideBiosecurityMainPresenter(): BiosecurityMainPresenter {
        return BiosecurityMainPresenter()
    }

    /**
     * Although the method name says "Services", this binds AppointmentServicesssPresenter. The
     * class named AppointmentServicesPresenter is bound separately by
     * provideServicesMainPresenter, so a consumer picks one or the other by the type it declares.
     */
    @Provides
    fun provideAppointmentServicesPresenter(): AppointmentServicesssPresenter {
        return AppointmentServicesssPresenter()
    }

    /**
     * The search presenter is exposed only as AppointmentSearchContract.InteractorOutput.
     */
    @Provides
    fun provideAppointmentSearchPresenter(appointmentSearchInteractor: AppointmentSearchContract.InteractorInput): AppointmentSearchContract.InteractorOutput {
        return AppointmentSearchPresenter(appointmentSearchInteractor)
    }

    /**
     * The filter, filter-selection and filter-option presenters are three independent concrete
     * bindings, and none of them depends on another.
     */
    @Provides
    fun provideAppointmentFilterPresenter(): AppointmentFilterPresenter {
        return AppointmentFilterPresenter()
    }

    @Provides
    fun provideAppointmentFilterSelPresenter(): AppointmentFilterSelPresenter {
        return AppointmentFilterSelPresenter()
    }

    @Provides
    fun provideAppointmentFilterSelOptPresenter(): AppointmentFilterSelOptPresenter {
        return AppointmentFilterSelOptPresenter()
    }

    /**
     * The make-appointment presenter is wired to the make-appointment interactor input.
     */
    @Provides
    fun provideAppointmentMakePresenter(appointmentMakeInteractor: AppointmentMakeContract.InteractorInput): AppointmentMakeContract.InteractorOutput {
        return AppointmentMakePresenter(appointmentMakeInteractor)
    }

    /**
     * The addresses presenter is a parameterless concrete binding.
     */
    @Provides
    fun provideMyAddressesPresenter(): MyAddressesPresenter {
        return MyAddressesPresenter()
    }

    /**
     * SedePresenter and SedeNearPresenter are concrete bindings, while SedeInfoPresenter below
     * needs an interactor and is bound through its contract.
     */
    @Provides
    fun provideSedePresenter(): SedePresenter {
        return SedePresenter()
    }

    @Provides
    fun provideSedeNearPresenter(): SedeNearPresenter {
        return SedeNearPresenter()
    }

    @Provides
    fun provideSedeInfoPresenter(sedeInfoInteractor: SedeInfoContract.InteractorInput): SedeInfoContract.InteractorOutput {
        return SedeInfoPresenter(sedeInfoInteractor)
    }

    /**
     * The payment-methods group mixes both patterns: the base, WebView, Update and MyCards
     * presenters are concrete, while Main, Make and Save are bound through their contracts.
     */
    @Provides
    fun providePaymentMethodsPresenter(): PaymentMethodsPresenter {
        return PaymentMethodsPresenter()
    }

    @Provides
    fun providePaymentMethodsWebViewPresenter(): PaymentMethodsWebViewPresenter {
        return PaymentMethodsWebViewPresenter()
    }

    /**
     * This presenter receives the interactor for the main payment-methods contract.
     */
    @Provides
    fun providePaymentMethodsMainPresenter(paymentMethodsMainInteractor: PaymentMethodsMainContract.InteractorInput): PaymentMethodsMainContract.InteractorOutput {
        return PaymentMethodsMainPresenter(paymentMethodsMainInteractor)
    }

    /**
     * The card-creation presenter is built on PaymentMethodsMakeContract's input side.
     */
    @Provides
    fun providePaymentMethodsMakePresenter(paymentMethodsMakeInteractor: PaymentMethodsMakeContract.InteractorInput): PaymentMethodsMakeContract.InteractorOutput {
        return PaymentMethodsMakePresenter(paymentMethodsMakeInteractor)
    }

    /**
     * The save presenter is returned as PaymentMethodsSaveContract.InteractorOutput.
     */
    @Provides
    fun providePaymentMethodsSavePresenter(paymentMethodsSaveInteractor: PaymentMethodsSaveContract.InteractorInput): PaymentMethodsSaveContract.InteractorOutput {
        return PaymentMethodsSavePresenter(paymentMethodsSaveInteractor)
    }

    @Provides
    fun providePaymentMethodsUpdatePresenter(): PaymentMethodsUpdatePresenter {
        return PaymentMethodsUpdatePresenter()
    }

    @Provides
    fun providePaymentMethodsMyCardsPresenter(): PaymentMethodsMyCardsPresenter {
        return PaymentMethodsMyCardsPresenter()
    }

    /**
     * Despite its name, this method binds AppointmentServicesPresenter under
     * AppointmentServicesContract.InteractorOutput. Code that injects ServicesPresenter gets the
     * separate concrete binding below instead.
     */
    @Provides
    fun provideServicesMainPresenter(appointmentServicesInteractor: AppointmentServicesContract.InteractorInput): AppointmentServicesContract.InteractorOutput {
        return AppointmentServicesPresenter(appointmentServicesInteractor)
    }

    @Provides
    fun provideServicesPresenter(): ServicesPresenter {
        return ServicesPresenter()
    }

    /**
     * This concrete parent presenter for my-appointments sits beside the four contract-bound
     * presenters that follow.
     */
    @Provides
    fun provideMyAppointmentPresenter(): MyAppointmentsPresenter {
        return MyAppointmentsPresenter()
    }

    /**
     * Each my-appointments presenter is paired with the interactor input of its own contract; none
     * of them shares a contract with another.
     */
    @Provides
    fun provideMyAppointmentsMainPresenter(myAppointmentsMainInteractor: MyAppointmentsMainContract.InteractorInput): MyAppointmentsMainContract.InteractorOutput {
        return MyAppointmentsMainPresenter(myAppointmentsMainInteractor)
    }

    @Provides
    fun provideMyAppointmentsInsidePresenter(myAppointmentsInsideInteractor: MyAppointmentsInsideContract.InteractorInput): MyAppointmentsInsideContract.InteractorOutput {
        return MyAppointmentsInsidePresenter(myAppointmentsInsideInteractor)
    }

    @Provides
    fun provideMyAppointmentsAddServicesPresenter(myAppointmentsAddServicesInteractor: MyAppointmentsAddServicesContract.InteractorInput): MyAppointmentsAddServicesContract.InteractorOutput {
        return MyAppointmentsAddServicesPresenter(myAppointmentsAddServicesInteractor)
    }

    /**
     * The bill presenter is reachable only through MyAppointmentsBillContract.InteractorOutput.
     */
    @Provides
    fun provideMyAppointmentsBillPresenter(myAppointmentsBillInteractor: MyAppointmentsBillContract.InteractorInput): MyAppointmentsBillContract.InteractorOutput {
        return MyAppointmentsBillPresenter(myAppointmentsBillInteractor)
    }


    /**
     * The category and style presenters belong to the appointment-services contracts even though
     * the method names begin with "Services".
     */
    @Provides
    fun provideServicesCategoryPresenter(appointmentServicesCategoryInteractor: AppointmentServicesCategoryContract.InteractorInput): AppointmentServicesCategoryContract.InteractorOutput {
        return AppointmentServicesCategoryPresenter(appointmentServicesCategoryInteractor)
    }

    @Provides
    fun provideServicesStylePresenter(appointmentServicesStyleInteractor: AppointmentServicesStyleContract.InteractorInput): AppointmentServicesStyleContract.InteractorOutput {
        return AppointmentServicesStylePresenter(appointmentServicesStyleInteractor)
    }

    /**
     * WalletPresenter is concrete, and WalletMainPresenter is bound through WalletMainContract.
     */
    @Provides
    fun provideWalletPresenter(): WalletPresenter {
        return WalletPresenter()
    }

    @Provides
    fun provideWalletMainPresenter(walletInteractor: WalletMainContract.InteractorInput): WalletMainContract.InteractorOutput {
        return WalletMainPresenter(walletInteractor)
    }

    /**
     * The parameter is named appoinmentHomeConfirmPresenter, but Dagger resolves it by its type,
     * the contract's InteractorInput, and passes it straight to the presenter's constructor.
     */
    @Provides
    fun provideAppoinmentHomeConfirmPresenter(appoinmentHomeConfirmPresenter: AppoinmentHomeConfirmContract.InteractorInput): AppoinmentHomeConfirmContract.InteractorOutput {
        return AppoinmentHomeConfirmPresenter(appoinmentHomeConfirmPresenter)
    }

    /**
     * The unsubscribe presenter is exposed as UnsuscribeUserContract.InteractorOutput and built
     * around its interactor input.
     */
    @Provides
    fun provideUnsuscribeUserPresenter(unsuscribeUserInteractor: UnsuscribeUserContract.InteractorInput): UnsuscribeUserContract.InteractorOutput {
        return UnsuscribeUserPresenter(unsuscribeUserInteractor)
    }
}
