/*
 * Describes the card update screen: a view that shows the expiry month and year, and a presenter
 * with the fragment, the shared entity and a nextStep call. Both interactor interfaces are empty.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsUpdateFragment

interface PaymentMethodsUpdateContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        /**
         * Month and year are passed as strings, so formatting is left to the caller.
         */
        fun loadMonth(month: String)
        fun loadYear(year: String)
    }

    interface FragmentPresenter {
        var fragment: PaymentMethodsUpdateFragment?
        var paymentMethods: PaymentMethodsEntity?
        fun nextStep()
    }

    /**
     * Both interactor interfaces declare no members.
     */
    interface InteractorInput {
    }

    interface InteractorOutput {
    }
}
