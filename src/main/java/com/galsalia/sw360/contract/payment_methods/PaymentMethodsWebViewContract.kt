/*
 * Defines the web view step for adding a payment method. The view loads a URL and shows a spinner.
 * The presenter reports URL and add failures. The interactor output has one call to continue and
 * one for a failed registration.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment

interface PaymentMethodsWebViewContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun loadWebView(url: String)
        fun showSpinner()
        fun stopSpinner()
    }

    interface FragmentPresenter {
        var paymentMethods: PaymentMethodsEntity?
        var fragment: PaymentMethodsWebViewFragment?
        fun urlFailure()
        fun addPaymentMethodFailure()
    }

    /**
     * Declares no requests; it only keeps the output reference.
     */
    interface InteractorInput {
        var interactorOutput: InteractorOutput?
    }

    /**
     * The only way results come out, either by moving on or by reporting a failed registration.
     */
    interface InteractorOutput {
        fun nextStep()
        fun registerFailure()
    }
}
