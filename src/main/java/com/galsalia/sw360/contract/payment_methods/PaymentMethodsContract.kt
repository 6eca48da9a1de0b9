/*
 * Describes the host of the payment methods flow. A view supplies a Context, and a presenter keeps
 * one shared PaymentMethodsEntity and has a creation call for each of six screens: main, my cards,
 * make, web view, save and update.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.view.common.BaseView

interface PaymentMethodsContract {
    interface View : BaseView {
        fun getContext(): Context
    }

    interface Presenter {
        /**
         * Nullable, so every screen that reads the shared entity must cope with it not having been
         * set yet.
         */
        var paymentMethods: PaymentMethodsEntity?

        fun onCreatePaymentMethodsMainFragment()
        fun onCreatePaymentMethodsMyCardsFragment()
        fun onCreatePaymentMethodsMakeFragment()
        fun onCreatePaymentMethodsWebViewFragment()
        fun onCreatePaymentMethodsSaveFragment()
        fun onCreatePaymentMethodsUpdateFragment()
    }
}
