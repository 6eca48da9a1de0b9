/*
 * Covers the screen that saves a new card. The presenter validates the input and shows a message,
 * and hands a RequestPostRegisterCard to nextStep. The interactor posts that request and answers
 * with a String on success or a title and message on failure.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment

interface PaymentMethodsSaveContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun showSpinner()
        fun stopSpinner()
    }

    interface FragmentPresenter {
        /**
         * Nullable, so both properties may be unset when the presenter runs.
         */
        var fragment: PaymentMethodsSaveFragment?
        var paymentMethods: PaymentMethodsEntity?
        fun nextStep(data: RequestPostRegisterCard)
        /**
         * Takes a plain String, unlike the Any title and message used by the interactor failure
         * callbacks.
         */
        fun validateDataSaveShowMessageDialog(message: String)
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun postRegisterCard(data: RequestPostRegisterCard)
    }

    interface InteractorOutput {
        /**
         * Success carries only a String.
         */
        fun postRegisterCardSuccessful(data: String)
        fun postRegisterCardFailure(title: Any, message: Any)
    }
}
