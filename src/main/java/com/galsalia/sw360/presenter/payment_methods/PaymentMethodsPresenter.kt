/*
 * Drives the payment-methods flow inside PaymentMethodsActivity by swapping in one fragment at a
 * time. Each onCreate method re-reads view as the activity and builds its fragment with an
 * anonymous callback and the paymentMethods entity. It then applies the fragment's container
 * settings to the activity and replaces the current fragment. The callbacks form the navigation
 * graph: a fragment reports an integer through onFragmentSuccess and the presenter opens the
 * matching screen, while unmatched values do nothing. Every screen receives the same entity
 * reference held here.
 */
package com.galsalia.sw360.presenter.payment_methods

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsContract
import com.galsalia.sw360.entity.AuxiliaryVariables
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyCards
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment

class PaymentMethodsPresenter: BasePresenter<PaymentMethodsContract.View>(), BaseFragmentNavigation<PaymentMethodsActivity>, PaymentMethodsContract.Presenter {

    override var activity: PaymentMethodsActivity? = null

    /**
     * Layout id of the activity's frame container, supplied to BaseFragmentNavigation through this
     * override.
     */
    override val resourceActivity: Int = R.id.actPaymenyMethods_frmLayout

    /**
     * Starts as a blank entity of empty strings, zeros, false flags and an empty card list, so
     * fragments receive a non-null object before any card data exists. The one positional null
     * fills the parameter that follows urlRegistercard.
     */
    override var paymentMethods: PaymentMethodsEntity? = PaymentMethodsEntity(
        query = "",
        currentCard = ResponseMyCards(
            id = 0,
            name = "",
            cardNumber = "",
            active = 0,
            favorite = false,
            year = "",
            month = "",
            securityNumber = ""
        ),
        saveCard = false,
        favoriteCard = "",
        listCards = arrayListOf(),
        isPaymentAppointment = false,
        totalPaymentAppointment = 0,
        freeWalletValue = 0,
        idAppointment = 0,
        cardSelectedPay = ResponsePostCardList(
            typeObject = "",
            bank = "",
            uuid = "",
            type = "",
            brand = "",
            country = "",
            holder = "",
            bin = 0,
            last4 = "",
            expire_month = "",
            expire_year = "",
            token = "",
            additional = "",
            is_saved = false,
            creation_date = ""
        ),
        quotesPaymentSelected = "",
        urlRegistercard = "",
        null,
        auxiliaryVariables = AuxiliaryVariables(""),
        isPaymentAppointmentAditional = false
    )

    override fun onCreatePaymentMethodsMainFragment() {
        // view must be a PaymentMethodsActivity or this cast throws ClassCastException; every
        // screen method below begins with the same cast.
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsMainFragment().createInstance(this.activity!!,  object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // From the main screen, value 1 opens the web view screen and value 2 opens the
                // make screen.
                when(data){
                    1 -> {
                        onCreatePaymentMethodsWebViewFragment()
                    }
                    2 -> {
                        onCreatePaymentMethodsMakeFragment()
                    }
                }
            }

            override fun onFragmentFailure() {
            }
        }, this.paymentMethods)
        // Container settings are applied before the replacement; a null fragment or a null config
        // throws at the !!.
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

    override fun onCreatePaymentMethodsSaveFragment() {
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsSaveFragment().createInstance(this.activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // From the save screen, value 1 returns to the main screen.
                when(data){
                    1 -> {
                        onCreatePaymentMethodsMainFragment()
                    }
                }
            }

            override fun onFragmentFailure() {
            }
        }, paymentMethods)
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

    /**
     * Reuses PaymentMethodsMainFragment, but its callback opens the save screen for any success
     * value instead of the 1/2 mapping the main screen uses.
     */
    override fun onCreatePaymentMethodsUpdateFragment() {
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsMainFragment().createInstance(this.activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                onCreatePaymentMethodsSaveFragment()
            }

            override fun onFragmentFailure() {
            }
        }, paymentMethods)
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

    override fun onCreatePaymentMethodsMyCardsFragment() {
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsMyCardsFragment().createInstance(this.activity!!,  object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // Matches PaymentMethodsMyCardsPresenter.nextStep. For example, nextStep(1) opens
                // the update screen, and nextStep(2) calls onCreatePaymentMethodsSaveFragment.
                when(data){
                    1 -> {
                        onCreatePaymentMethodsUpdateFragment()
                    }
                    2 -> {
                        onCreatePaymentMethodsSaveFragment()
                    }
                }
            }

            override fun onFragmentFailure() {
            }
        }, paymentMethods)
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

    override fun onCreatePaymentMethodsMakeFragment() {
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsMakeFragment().createInstance(this.activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // From the make screen, value 1 returns to the main screen.
                when(data){
                    1 -> {
                        onCreatePaymentMethodsMainFragment()
                    }
                }
            }

            override fun onFragmentFailure() {
            }
        }, paymentMethods)
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

    override fun onCreatePaymentMethodsWebViewFragment() {
        this.activity = view as PaymentMethodsActivity
        val fragment = PaymentMethodsWebViewFragment().createInstance(this.activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // Only value 2 returns to the main screen; value 1, which the main screen uses to
                // open this one, does nothing here.
                when(data){
                    2 -> {
                        onCreatePaymentMethodsMainFragment()
                    }
                }
            }

            override fun onFragmentFailure() {
            }
        }, paymentMethods)
        // Here the !! applies to the fragment itself before its container config is read.
        fragment!!.let {
            this.activity!!.containerViewConfig(it.viewContainerConfig()!!)
        }
        this.replaceFragment(fragment)
    }

    override fun backFragment(finish: Boolean) {
        super.backFragment(false)
    }

}
