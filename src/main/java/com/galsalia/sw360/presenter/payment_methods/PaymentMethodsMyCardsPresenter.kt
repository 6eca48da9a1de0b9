/*
 * Presenter for the my-cards fragment. load() casts the attached view to
 * PaymentMethodsMyCardsFragment and keeps it, and nextStep hands a step number to that fragment's
 * callback.
 */
package com.galsalia.sw360.presenter.payment_methods

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMyCardsContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment

class PaymentMethodsMyCardsPresenter:
    BaseFragmentPresenter<PaymentMethodsMyCardsContract.View>(),
    PaymentMethodsMyCardsContract.FragmentPresenter,
    PaymentMethodsMyCardsContract.InteractorOutput {

    override var fragment: PaymentMethodsMyCardsFragment? = null

    override var paymentMethods: PaymentMethodsEntity? = null

    override fun load() {
        this.fragment = view as PaymentMethodsMyCardsFragment
    }

    /**
     * Requires load() first, since fragment is read with !!. PaymentMethodsPresenter maps 1 to the
     * update screen and 2 to the save screen.
     */
    override fun nextStep(type: Int) {
        this.fragment!!.fragmentCallback.onFragmentSuccess(type)
    }

    private fun checkService(){

    }

}
