/*
 * Dagger component that wires the app's activities and fragments to the bindings in five modules.
 * Each method takes one screen instance and, as a Dagger members-injection method returning
 * nothing, fills that instance's @Inject fields from the graph. Nothing is injected into a screen
 * until its method is called. Methods are split into inject for activities and injectFragment for
 * fragments, but both behave alike and are chosen by the argument's compile-time type. A new
 * screen with @Inject fields needs its own method here.
 */
package com.galsalia.sw360.di

import com.galsalia.sw360.di.modules.CommonModules
import com.galsalia.sw360.di.modules.DatabaseModules
import com.galsalia.sw360.di.modules.InteractorModules
import com.galsalia.sw360.di.modules.PresenterModules
import com.galsalia.sw360.di.modules.RepositoryModules
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.SplashActivity
import com.galsalia.sw360.view.about_us.AboutUsActivity
import com.galsalia.sw360.view.about_us.AboutUsMainFragment
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment
import com.galsalia.sw360.view.appointment.AppointmentMainFragment
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesssFragment
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.home.HomeMain
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.offline.OfflineMainFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsUpdateFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsMainFragment
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment
import com.galsalia.sw360.view.rate_us.RateUsPollFragment
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeInfoFragment
import com.galsalia.sw360.view.sede.SedeMainFragment
import com.galsalia.sw360.view.sede.SedeNearFragment
import com.galsalia.sw360.view.services.ServicesActivity
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity
import com.galsalia.sw360.view.user.MyInfoActivity
import com.galsalia.sw360.view.wallet.WalletActivity
import com.galsalia.sw360.view.wallet.WalletMainFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CommonModules::class,
        DatabaseModules::class,
        InteractorModules::class,
        RepositoryModules::class,
        PresenterModules::class
    ]
)
/**
 * Dagger generates the implementation, named DaggerDiComponent by its naming rule, together with a
 * builder for the listed modules.
 */
interface DiComponent {

    //region Instance Activity

    fun inject(splashActivity: SplashActivity?)

    fun inject(loginActivity: LoginActivity?)

    fun inject(aboutUsActivity: AboutUsActivity?)

    fun inject(appointmentActivity: AppointmentActivity?)

    fun inject(biosecurityActivity: BiosecurityActivity?)

    fun inject(homeActivity: HomeActivity?)

    fun inject(myAddressesActivity: MyAddressesActivity?)

    fun inject(myAppointmentsActivity: MyAppointmentsActivity?)

    fun inject(offlineActivity: OfflineActivity?)

    fun inject(paymentMethodsActivity: PaymentMethodsActivity?)

    fun inject(rateUsActivity: RateUsActivity?)

    fun inject(serviceActivity: ServicesActivity?)

    /**
     * Injecting SedeActivity does not reach its fragments. SedeMainFragment, SedeInfoFragment and
     * SedeNearFragment each have their own injectFragment method and each needs its own call.
     */
    fun inject(sedeActivity: SedeActivity?)

    fun inject(unsuscribeUserActivity: UnsuscribeUserActivity?)

    fun inject(myInfoActivity: MyInfoActivity?)

    fun inject(walletActivity: WalletActivity?)

    //endregion


    //region Instance Fragment
    fun injectFragment(aboutUsMainFragment: AboutUsMainFragment?)

    fun injectFragment(offlineMainFragment: OfflineMainFragment?)

    fun injectFragment(appointmentMainFragmentFragment: AppointmentMainFragment?)

    fun injectFragment(appointmentFilterFragment: AppointmentFilterFragment?)

    fun injectFragment(appointmentFilterSelFragment: AppointmentFilterSelFragment?)

    fun injectFragment(appointmentFilterSelOptFragment: AppointmentFilterSelOptFragment?)

    fun injectFragment(biosecurityMainFragment: BiosecurityMainFragment?)

    fun injectFragment(homeMainFragment: HomeMain?)

    fun injectFragment(myAddressesMainFragment: MyAddressesMainFragment?)

    fun injectFragment(myAddressesSearchFragment: MyAddressesSearchFragment?)

    fun injectFragment(myAddressesConfirmFragment: MyAddressesConfirmFragment?)

    fun injectFragment(myAppointmentsMainFragment: MyAppointmentsMainFragment?)

    fun injectFragment(myAppointmentsBillFragment: MyAppointmentsBillFragment?)

    fun injectFragment(myAppointmentsInsideFragment: MyAppointmentsInsideFragment?)

    /**
     * These three sede fragment types match the fragment properties on the sede contracts'
     * presenters, typed SedeMainFragment, SedeInfoFragment and SedeNearFragment.
     */
    fun injectFragment(sedeMainFragment: SedeMainFragment?)

    fun injectFragment(sedeInfoFragment: SedeInfoFragment?)

    fun injectFragment(sedeNearFragment: SedeNearFragment?)

    fun injectFragment(myAppointmentsAddServicesFragment: MyAppointmentsAddServicesFragment?)

    fun injectFragment(appointmentServicesMainFragment: AppointmentServicesCategoryFragment?)

    /**
     * Several overloads here reuse the parameter name servicesMainFragment. Only the parameter
     * type tells them apart, and both Kotlin and Dagger resolve on type.
     */
    fun injectFragment(servicesMainFragment: AppointmentServicesFragment?)

    fun injectFragment(servicesMainFragment: AppointmentServicesStyleFragment?)

    fun injectFragment(appoinmentHomeConfirmFragment: AppoinmentHomeConfirmFragment?)

    fun injectFragment(appointmentServicesssFragmentFragment: AppointmentServicesssFragment?)

    fun injectFragment(appointmentSearchFragment: AppointmentSearchFragment?)

    fun injectFragment(appointmentMakeFragment: AppointmentMakeFragment?)

    /**
     * Each rate us fragment type needs its own method even within one flow, because members
     * injection is generated per concrete class.
     */
    fun injectFragment(rateUsNpsFragment: RateUsNpsFragment?)

    fun injectFragment(rateUsPollFragment: RateUsPollFragment?)

    fun injectFragment(rateUsSedesFragment: RateUsSedesFragment?)

    fun injectFragment(rateUsWebViewFragment: RateUsWebViewFragment?)

    fun injectFragment(rateUsMainFragment: RateUsMainFragment?)

    fun injectFragment(paymentMethodsMainFragment: PaymentMethodsMainFragment?)

    fun injectFragment(paymentMethodsMyCardsFragment: PaymentMethodsMyCardsFragment?)

    fun injectFragment(paymentMethodsMakeFragment: PaymentMethodsMakeFragment?)

    fun injectFragment(paymentMethodsWebViewFragment: PaymentMethodsWebViewFragment?)

    fun injectFragment(paymentMethodsUpdateFragment: PaymentMethodsUpdateFragment?)

    fun injectFragment(paymentMethodsSaveFragment: PaymentMethodsSaveFragment?)

    /**
     * WalletMainFragment is the type held by WalletMainContract.FragmentPresenter.fragment, and
     * like the others its injected fields are empty until this method runs.
     */
    fun injectFragment(walletMainFragment: WalletMainFragment?)
    //endregion

}
