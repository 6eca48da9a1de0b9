/*
 * Drives the update-card screen: load caches the view as PaymentMethodsUpdateFragment and fills
 * its month and year from paymentMethods' current card.
 */
package com.galsalia.sw360.presenter.payment_methods

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsUpdateContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.payment_methods.PaymentMethodsUpdateFragment

class PaymentMethodsUpdatePresenter : BaseFragmentPresenter<PaymentMethodsUpdateContract.View>(),
    PaymentMethodsUpdateContract.FragmentPresenter,
    PaymentMethodsUpdateContract.InteractorOutput {

    override var paymentMethods : PaymentMethodsEntity? = null
    override var fragment : PaymentMethodsUpdateFragment? = null

    /**
     * paymentMethods and its currentCard must be assigned before this runs, because both values
     * are read through a non-null assertion.
     */
    override fun load() {
        // get main fragment
        this.fragment = view as PaymentMethodsUpdateFragment

        fragment?.loadMonth(paymentMethods?.currentCard!!.month)
        fragment?.loadYear(paymentMethods?.currentCard!!.year)
    }

    override fun nextStep() {
    }

    private fun checkService() {

    }

}
