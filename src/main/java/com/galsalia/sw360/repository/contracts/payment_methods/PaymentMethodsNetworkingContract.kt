/*
 * Describes the card and payment requests of the networking layer and the callbacks that carry
 * their results. NetworkingInput starts nine requests: listing, registering and deleting cards,
 * marking a favorite card, paying an appointment, paying additional products, two PSE payments,
 * and listing PSE banks. None of them returns a value, so a result reaches the caller only through
 * the NetworkingOutput held in networkingOutput. Each request ends in one call from its own
 * success and failure pair, and each failure passes an Int code and a message that may be null.
 */
package com.galsalia.sw360.repository.contracts.payment_methods

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayAdditionalBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAdditionalProducts
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostDeleteCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostUpdateFavoriteCard
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE2
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import java.text.ParseException

/**PaymentMethodsNetworkingContract defines the requests of the networking
 * layer for cards and payments and the callbacks with their results. **/
interface PaymentMethodsNetworkingContract {

    /**NetworkingInput interface starts the card and payment requests. **/
    interface NetworkingInput {

        /** Receives the results of the requests. **/
        var networkingOutput: NetworkingOutput?

        fun postCardList(request: RequestPostCardList)

        /**
         * Success carries only a String, not a card object, so the current cards come from a new
         * postCardList.
         */
        fun postRegisterCard(request: RequestPostRegisterCard)

        fun postDeleteCard(request: RequestPostDeleteCard)

        /**
         * Success carries a Boolean, so a request that completes can still report false.
         */
        fun postUpdateFavoriteCard(request: RequestPostUpdateFavoriteCard)

        /**
         * The appointment payment and the additional products payment both answer with
         * ResponsePaymentAppointment.
         */
        fun paymentAppointment(request: RequestPaymentAppointment)

        fun paymentAdditionalProducts(request: RequestPaymentAdditionalProducts)

        fun payBankPSE(request: RequestPayBankPSE)

        fun payAdditionalBankPSE(request: RequestPayAdditionalBankPSE)

        /**
         * Takes no argument, and the banks arrive as a list of BankPSE through
         * getListBankPSESuccessfulNetworkingOutput.
         */
        fun getListBankPSE()

    }


    /**NetworkingOutput interface receives the successful or failed
     * result of each request.
     */
    interface NetworkingOutput{

        fun postCardListSuccessfulNetworkingOutput(data: List<ResponsePostCardList>)

        fun postCardListFailureNetworkingOutput(code: Int, message: String?)

        fun postRegisterCardSuccessfulNetworkingOutput(data: String)

        fun postRegisterCardFailureNetworkingOutput(code: Int, message: String?)

        /**
         * Delete success returns a ResponsePostDeleteCard object rather than a plain flag.
         */
        fun postDeleteCardSuccessfulNetworkingOutput(data: ResponsePostDeleteCard)

        fun postDeleteCardFailureNetworkingOutput(code: Int, message: String?)

        fun postUpdateFavoriteCardSuccessfulNetworkingOutput(successful: Boolean)

        fun postUpdateFavoriteCardFailureNetworkingOutput(code: Int, message: String?)

        /**
         * Kotlin has no checked exceptions, so this annotation lets Java implementations throw
         * ParseException from the success handler and makes Java callers handle it.
         */
        @Throws(ParseException::class)
        fun paymentAppointmentSuccessfulNetworkingOutput(data: ResponsePaymentAppointment)

        fun paymentAppointmentFailureNetworkingOutput(code: Int, message: String?)

        /**
         * Takes the same response type as the appointment payment and may throw ParseException in
         * the same way.
         */
        @Throws(ParseException::class)
        fun paymentAdditionalProductsSuccessfulNetworkingOutput(data: ResponsePaymentAppointment)

        fun paymentAdditionalProductsFailureNetworkingOutput(code: Int, message: String?)

        /**
         * The two PSE payments answer with different types: ResponsePayBankPSE2 here and
         * ResponsePayBankPSE for payAdditionalBankPSE.
         */
        fun payBankPSESuccessfulNetworkingOutput(data: ResponsePayBankPSE2)

        fun payBankPSEFailureNetworkingOutput(code: Int, message: String?)

        fun payAdditionalBankPSESuccessfulNetworkingOutput(data: ResponsePayBankPSE)

        fun payAdditionalBankPSEFailureNetworkingOutput(code: Int, message: String?)

        fun getListBankPSESuccessfulNetworkingOutput(listBankPSE: List<BankPSE>)

        fun getListBankPSEFailureNetworkingOutput(code: Int, message: String?)
    }

}
