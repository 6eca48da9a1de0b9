/*
 * Describes the card and payment requests of the repository layer and the outputs that receive
 * their results. Input has the same nine requests as the networking contract, with matching
 * parameters and a repo prefix. Each request has its own output interface in a separate nullable
 * field, so different receivers can be set for different requests. Each output interface has one
 * success and one failure method, and each failure passes an Int code and a message that may be
 * null. The success payloads have the same types as the networking callbacks, so they can be
 * passed on unchanged.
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

/**PaymentMethodsRepositoryContract defines the repository requests for
 * cards and payments and the outputs that receive their results. **/
interface PaymentMethodsRepositoryContract {

    /**Input interface starts the card and payment requests of the repository. **/
    interface Input{

        /** Outputs that receive the result of each request **/
        var postCardListOutput: PostCardListOutput?

        var postRegisterCardOutput: PostRegisterCardOutput?

        var postDeleteCardOutput: PostDeleteCardOutput?

        var postUpdateFavoriteCardOutput: PostUpdateFavoriteCardOutput?

        var paymentAppointmentOutput: PaymentAppointmentOutput?

        var paymentAdditionalProductsOutput: PaymentAdditionalProductsOutput?

        var payBankPSEOutput: PayBankPSEOutput?

        var payAdditionalBankPSEOutput: PayAdditionalBankPSEOutput?

        var getListBankPSEOutput: GetListBankPSEOutput?

        fun repoPostCardList(request: RequestPostCardList)

        /**
         * The result arrives at postRegisterCardOutput as a bare String, so the card list has to
         * be read again with repoPostCardList.
         */
        fun repoPostRegisterCard(request: RequestPostRegisterCard)

        /**
         * The result goes to postDeleteCardOutput, and its success gives a ResponsePostDeleteCard
         * rather than the new card list.
         */
        fun repoPostDeleteCard(request: RequestPostDeleteCard)

        /**
         * Success gives a Boolean, so the receiver has to check the flag as well as which method
         * was called.
         */
        fun repoPostUpdateFavoriteCard(request: RequestPostUpdateFavoriteCard)

        /**
         * Both payment requests deliver a ResponsePaymentAppointment, but to different fields:
         * paymentAppointmentOutput here and paymentAdditionalProductsOutput for
         * repoPaymentAdditionalProducts.
         */
        fun repoPaymentAppointment(request: RequestPaymentAppointment)

        fun repoPaymentAdditionalProducts(request: RequestPaymentAdditionalProducts)

        /**
         * The result goes to payBankPSEOutput as ResponsePayBankPSE2, while
         * repoPayAdditionalBankPSE delivers ResponsePayBankPSE to payAdditionalBankPSEOutput.
         */
        fun repoPayBankPSE(request: RequestPayBankPSE)

        fun repoPayAdditionalBankPSE(request: RequestPayAdditionalBankPSE)

        /**
         * Despite its name, this starts the bank list request, and the result goes to
         * getListBankPSEOutput.
         */
        fun repoGetListBankPSEOutput()


    }

    /**Output interfaces receive the successful or failed result of each request.
     */
    interface GetListBankPSEOutput{

        /**
         * Receives the PSE banks as BankPSE items, in the same list the networking callback
         * delivers.
         */
        fun repoGetListBankPSESuccessfulOutput(listBankPSE: List<BankPSE>)

        fun repoGetListBankPSEFailureOutput(code: Int, message: String?)

    }

    interface PayAdditionalBankPSEOutput{

        /**
         * Takes ResponsePayBankPSE, unlike PayBankPSEOutput, which takes ResponsePayBankPSE2.
         */
        fun repoPayAdditionalBankPSEOutputSuccessfulOutput(data: ResponsePayBankPSE)

        fun repoPayAdditionalBankPSEOutputFailureOutput(code: Int, message: String?)
    }

    interface PayBankPSEOutput{

        /**
         * Takes ResponsePayBankPSE2, the type the networking contract gives for payBankPSE.
         */
        fun repoPayBankPSEOutputSuccessfulOutput(data: ResponsePayBankPSE2)

        fun repoPayBankPSEOutputFailureOutput(code: Int, message: String?)

    }

    interface PaymentAdditionalProductsOutput{

        /**
         * Because of the annotation, a Java implementation may throw ParseException from this
         * method and a Java caller must handle it, while Kotlin callers are not forced to.
         */
        @Throws(ParseException::class)
        fun repoPaymentAdditionalProductsSuccessfulOutput(data: ResponsePaymentAppointment)

        fun repoPaymentAdditionalProductsFailureOutput(code: Int, message: String?)

    }

    interface PaymentAppointmentOutput{

        /**
         * Throws ParseException in the same way as the additional products output, and receives
         * the same ResponsePaymentAppointment type.
         */
        @Throws(ParseException::class)
        fun repoPaymentAppointmentSuccessfulOutput(data: ResponsePaymentAppointment)

        fun repoPaymentAppointmentFailureOutput(code: Int, message: String?)

    }

    interface PostCardListOutput{

        /**
         * The cards arrive as a list of ResponsePostCardList, one item for each card.
         */
        fun repoPostCardListSuccessfulOutput(data: List<ResponsePostCardList>)

        fun repoPostCardListFailureOutput(code: Int, message: String?)

    }

    interface PostRegisterCardOutput{
        /**
         * The only success data is a String, with no card object.
         */
        fun repoPostRegisterCardSuccessfulOutput(data: String)

        fun repoPostRegisterCardFailureOutput(code: Int, message: String?)

    }

    interface PostDeleteCardOutput{

        /**
         * Receives the ResponsePostDeleteCard from the networking side rather than a Boolean or an
         * updated list.
         */
        fun repoPostDeleteCardSuccessfulOutput(data: ResponsePostDeleteCard)

        fun repoPostDeleteCardFailureOutput(code: Int, message: String?)

    }

    interface PostUpdateFavoriteCardOutput{

        /**
         * The Boolean is the only success data, so false can arrive through the success path
         * rather than the failure method.
         */
        fun repoPostUpdateFavoriteCardSuccessfulOutput(successful: Boolean)

        fun repoPostUpdateFavoriteCardFailureOutput(code: Int, message: String?)

    }

}
