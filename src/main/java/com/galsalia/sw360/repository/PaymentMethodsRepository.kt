/*
 * Relays payment-method operations between callers and an injected networking object. Each repo
 * call forwards its request to that object, and the object reports back through the success and
 * failure callbacks implemented here. On construction the repository registers itself as the
 * networking object's output, so results flow from networking, through this class, to whichever
 * per-operation output field is set. Each of the nine operations has its own nullable output
 * field, which must be assigned before the request is issued, because results arriving while it is
 * null are dropped. Only the card-list success path changes data, appending a fixed entry before
 * forwarding.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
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
import javax.inject.Inject

/**
 * @file PaymentMethodsRepository.kt
 * @class PaymentMethodsRepository
 * @brief Class that implements PaymentMethodsRepositoryContract.Input and PaymentMethodsNetworkingContract.NetworkingOutput
 * @details Forwards payment method requests to the networking class and its results to the registered outputs
 */
class PaymentMethodsRepository @Inject constructor(private val paymentMethodsNetworking: PaymentMethodsNetworkingContract.NetworkingInput)
    : PaymentMethodsRepositoryContract.Input, PaymentMethodsNetworkingContract.NetworkingOutput {

    /**
     * Each output field receives both the success and the failure callback of one operation. It
     * holds a single listener, so assigning it replaces the earlier one, and leaving it null makes
     * that operation's results vanish without any error.
     */
    override var postCardListOutput: PaymentMethodsRepositoryContract.PostCardListOutput? = null
    override var postRegisterCardOutput: PaymentMethodsRepositoryContract.PostRegisterCardOutput? = null
    override var postDeleteCardOutput: PaymentMethodsRepositoryContract.PostDeleteCardOutput? = null
    override var postUpdateFavoriteCardOutput: PaymentMethodsRepositoryContract.PostUpdateFavoriteCardOutput? = null
    override var paymentAppointmentOutput: PaymentMethodsRepositoryContract.PaymentAppointmentOutput? = null
    override var paymentAdditionalProductsOutput: PaymentMethodsRepositoryContract.PaymentAdditionalProductsOutput? = null

    /**
     * The three PSE outputs follow the same rule as the card and payment outputs above: one
     * listener per operation, and results are dropped while it is null.
     */
    override var getListBankPSEOutput: PaymentMethodsRepositoryContract.GetListBankPSEOutput? = null
    override var payBankPSEOutput: PaymentMethodsRepositoryContract.PayBankPSEOutput? = null
    override var payAdditionalBankPSEOutput: PaymentMethodsRepositoryContract.PayAdditionalBankPSEOutput? = null

    /**
     * Runs during construction, so every instance is wired as the networking object's listener
     * before any repo call can be made on it.
     */
    init {
        paymentMethodsNetworking.networkingOutput = this
    }

    /**
     * Request methods return nothing. The outcome is reported by the networking object through the
     * matching SuccessfulNetworkingOutput or FailureNetworkingOutput method below.
     */
    override fun repoPostCardList(request: RequestPostCardList) {
        paymentMethodsNetworking.postCardList(request)
    }

    override fun repoPostRegisterCard(request: RequestPostRegisterCard) {
        paymentMethodsNetworking.postRegisterCard(request)
    }

    override fun repoPostDeleteCard(request: RequestPostDeleteCard) {
        paymentMethodsNetworking.postDeleteCard(request)
    }

    override fun repoPostUpdateFavoriteCard(request: RequestPostUpdateFavoriteCard) {
        paymentMethodsNetworking.postUpdateFavoriteCard(request)
    }

    override fun repoPaymentAppointment(request: RequestPaymentAppointment) {
        paymentMethodsNetworking.paymentAppointment(request)
    }

    override fun repoPaymentAdditionalProducts(request: RequestPaymentAdditionalProducts) {
        paymentMethodsNetworking.paymentAdditionalProducts(request)
    }

    /**
     * Takes no request, and the bank list comes back through
     * getListBankPSESuccessfulNetworkingOutput or its failure counterpart.
     */
    override fun repoGetListBankPSEOutput() {
        paymentMethodsNetworking.getListBankPSE()
    }

    override fun repoPayBankPSE(request: RequestPayBankPSE) {
        paymentMethodsNetworking.payBankPSE(request)
    }

    override fun repoPayAdditionalBankPSE(request: RequestPayAdditionalBankPSE) {
        paymentMethodsNetworking.payAdditionalBankPSE(request)
    }

    override fun postCardListSuccessfulNetworkingOutput(data: List<ResponsePostCardList>) {
        // toMutableList copies the received list, so the networking layer's list is left unchanged
        // and the extra entry exists only in what the output receives. With three cards from the
        // service the output gets four items, the fixed one last; with an empty list it still gets
        // that one item.
        val dataList = data.toMutableList()
        // Appends a fixed PSE entry after the cards returned by the service
        dataList.add(ResponsePostCardList(
                "CARD",
                "NEQUI",
                "",
                "",
                "PSE",
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                false,
                ""))
        // If no card-list output is registered, the copied list, including the appended entry, is
        // discarded.
        postCardListOutput?.repoPostCardListSuccessfulOutput(dataList)
    }

    /**
     * Failure callbacks pass the code and the possibly null message through untouched, with no
     * retry or mapping at this level.
     */
    override fun postCardListFailureNetworkingOutput(code: Int, message: String?) {
        postCardListOutput?.repoPostCardListFailureOutput(code, message)
    }

    /**
     * Registration success delivers only a String, which is forwarded as is without inspection.
     */
    override fun postRegisterCardSuccessfulNetworkingOutput(data: String) {
        postRegisterCardOutput?.repoPostRegisterCardSuccessfulOutput(data)
    }

    override fun postRegisterCardFailureNetworkingOutput(code: Int, message: String?) {
        postRegisterCardOutput?.repoPostRegisterCardFailureOutput(code, message)
    }

    override fun postDeleteCardSuccessfulNetworkingOutput(data: ResponsePostDeleteCard) {
        postDeleteCardOutput?.repoPostDeleteCardSuccessfulOutput(data)
    }

    override fun postDeleteCardFailureNetworkingOutput(code: Int, message: String?) {
        postDeleteCardOutput?.repoPostDeleteCardFailureOutput(code, message)
    }

    /**
     * The Boolean from the networking layer is passed on unchanged, so a false value still arrives
     * through the successful callback rather than the failure one.
     */
    override fun postUpdateFavoriteCardSuccessfulNetworkingOutput(successful: Boolean) {
        postUpdateFavoriteCardOutput?.repoPostUpdateFavoriteCardSuccessfulOutput(successful)
    }

    override fun postUpdateFavoriteCardFailureNetworkingOutput(code: Int, message: String?) {
        postUpdateFavoriteCardOutput?.repoPostUpdateFavoriteCardFailureOutput(code, message)
    }

    /**
     * The annotation declares ParseException to Java callers, while the body itself only forwards
     * the response.
     */
    @Throws(ParseException::class)
    override fun paymentAppointmentSuccessfulNetworkingOutput(data: ResponsePaymentAppointment) {
        paymentAppointmentOutput?.repoPaymentAppointmentSuccessfulOutput(data)
    }

    override fun paymentAppointmentFailureNetworkingOutput(code: Int, message: String?) {
        paymentAppointmentOutput?.repoPaymentAppointmentFailureOutput(code, message)
    }

    /**
     * Appointment and additional-product payments share the ResponsePaymentAppointment type but
     * are routed to separate output fields, so a listener on one never receives the other's
     * result.
     */
    @Throws(ParseException::class)
    override fun paymentAdditionalProductsSuccessfulNetworkingOutput(data: ResponsePaymentAppointment) {
        paymentAdditionalProductsOutput?.repoPaymentAdditionalProductsSuccessfulOutput(data)
    }

    override fun paymentAdditionalProductsFailureNetworkingOutput(code: Int, message: String?) {
        paymentAdditionalProductsOutput?.repoPaymentAdditionalProductsFailureOutput(code, message)
    }

    /**
     * The bank list is forwarded without the extra entry that the card-list path adds.
     */
    override fun getListBankPSESuccessfulNetworkingOutput(listBankPSE: List<BankPSE>) {
        getListBankPSEOutput?.repoGetListBankPSESuccessfulOutput(listBankPSE)
    }

    override fun getListBankPSEFailureNetworkingOutput(code: Int, message: String?) {
        getListBankPSEOutput?.repoGetListBankPSEFailureOutput(code, message)
    }

    /**
     * Plain bank payment results arrive as ResponsePayBankPSE2, while additional-product bank
     * payments below use ResponsePayBankPSE, and each goes to its own output.
     */
    override fun payBankPSESuccessfulNetworkingOutput(data: ResponsePayBankPSE2) {
        payBankPSEOutput?.repoPayBankPSEOutputSuccessfulOutput(data)
    }

    override fun payBankPSEFailureNetworkingOutput(code: Int, message: String?) {
        payBankPSEOutput?.repoPayBankPSEOutputFailureOutput(code, message)
    }

    override fun payAdditionalBankPSESuccessfulNetworkingOutput(data: ResponsePayBankPSE) {
        payAdditionalBankPSEOutput?.repoPayAdditionalBankPSEOutputSuccessfulOutput(data)
    }

    /**
     * As with every failure path here, a null output means the error code and message are silently
     * lost.
     */
    override fun payAdditionalBankPSEFailureNetworkingOutput(code: Int, message: String?) {
        payAdditionalBankPSEOutput?.repoPayAdditionalBankPSEOutputFailureOutput(code, message)
    }
}
