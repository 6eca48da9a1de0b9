/*
 * Defines the screen that pays for an appointment or for additional products with a selected card.
 * The view exposes its Context as a property, shows a spinner and loads quote options as strings.
 * The presenter holds the shared PaymentMethodsEntity and handles changing the card, paying and
 * moving on. Each of the two payment requests has a Successful and a Failure callback, and both
 * success callbacks declare ParseException.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment

import java.text.ParseException

interface PaymentMethodsMakeContract {
    interface View : BaseView {
        /**
         * A val property here, where the sibling contracts use getFragmentContext().
         */
        val fragmentContext: Context
        fun showSpinner()
        fun stopSpinner()
        /**
         * Quotes arrive as plain strings.
         */
        fun loadQuote(data: Array<String>)
    }

    interface FragmentPresenter {
        fun getFragment(): PaymentMethodsMakeFragment?
        fun setFragment(fragment: PaymentMethodsMakeFragment?)
        var paymentMethods: PaymentMethodsEntity?
        fun nextStep()
        fun changeCard()
        fun paymentAppointment()
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun paymentAppointment(data: RequestPaymentAppointment, context: Context)
        /**
         * Built from an appointment, a chosen card and the selected quote count as an Int, not
         * from a prepared request object as in paymentAppointment.
         */
        fun paymentAdditionalProducts(myAppointmentsData: MyAppointmentsData, cardSelected: ResponsePostCardList,
                                      quotesPaymentSelected: Int, context: Context)
    }

    interface InteractorOutput {
        @Throws(ParseException::class)
        fun paymentAppointmentSuccessful(data: ResponsePaymentAppointment)
        fun paymentAppointmentFailure(title: Any, message: Any)
        @Throws(ParseException::class)
        fun paymentAdditionalProductsSuccessful(data: ResponsePaymentAppointment)
        fun paymentAdditionalProductsFailure(title: Any, message: Any)
        /**
         * Reported apart from the two failure callbacks and carries no message.
         */
        fun isOnlineFailure()
    }
}
