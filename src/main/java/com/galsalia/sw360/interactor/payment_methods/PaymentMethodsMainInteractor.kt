/*
 * Routes payment-method actions (listing, deleting, favoriting and registering saved cards, plus
 * bank payments through PSE) from the screen's contract to a repository, and routes the
 * repository's answers back to interactorOutput. Each action goes out through a repository call,
 * and its outcome returns later through one of the paired success or failure callbacks this class
 * implements. On failure, each error code is turned into a title and message by AppUtils before
 * being forwarded. Card requests read the client id and document number from
 * GlobalsVar.globalMyInfo, so that shared state must be filled before any card call.
 */
package com.galsalia.sw360.interactor.payment_methods

import android.content.Context

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayAdditionalBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostDeleteCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostUpdateFavoriteCard
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE2
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

/**
 * Acts both as the input side of the payment methods contract and as the receiver for seven
 * repository callback interfaces, so one instance handles both the outgoing request and its
 * returning result.
 */
class PaymentMethodsMainInteractor @Inject constructor(private val repoPaymentMethods: PaymentMethodsRepositoryContract.Input)
    : PaymentMethodsMainContract.InteractorInput,
        PaymentMethodsRepositoryContract.PostCardListOutput,
        PaymentMethodsRepositoryContract.PostDeleteCardOutput,
        PaymentMethodsRepositoryContract.PostUpdateFavoriteCardOutput,
        PaymentMethodsRepositoryContract.PostRegisterCardOutput,
        PaymentMethodsRepositoryContract.GetListBankPSEOutput,
        PaymentMethodsRepositoryContract.PayBankPSEOutput,
        PaymentMethodsRepositoryContract.PayAdditionalBankPSEOutput
{
    // Every forward goes through a safe call, so any result that arrives while this is null is
    // dropped without reaching a view.
    override var interactorOutput: PaymentMethodsMainContract.InteractorOutput? = null

    // Registers this instance as the listener for the injected repository's seven outputs at
    // construction. If another object later assigns the same properties on that repository, the
    // results go there instead of here.
    init {
        repoPaymentMethods.postCardListOutput = this
        repoPaymentMethods.postDeleteCardOutput = this
        repoPaymentMethods.postUpdateFavoriteCardOutput = this
        repoPaymentMethods.postRegisterCardOutput = this
        repoPaymentMethods.getListBankPSEOutput = this
        repoPaymentMethods.payBankPSEOutput = this
        repoPaymentMethods.payAdditionalBankPSEOutput = this
    }

    // Card actions first check connectivity and report isOnlineFailure without calling the
    // repository when offline. The list comes back through repoPostCardListSuccessfulOutput or
    // repoPostCardListFailureOutput.
    override fun postCardList(context: Context) {
        if (AppUtils().isOnline(context)) {
            repoPaymentMethods.repoPostCardList(
                    RequestPostCardList(GlobalsVar.globalMyInfo.idClient,
                            GlobalsVar.globalMyInfo.documentNum)
            )
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun postDeleteCard(data: ResponsePostCardList, context: Context) {
        if (AppUtils().isOnline(context)) {
            // The delete request takes the client id converted to a string, while the list and
            // favorite requests pass it unconverted. The card is identified by the uuid of the
            // selected list entry.
            val card = RequestPostDeleteCard(GlobalsVar.globalMyInfo.idClient.toString(),
                    data.uuid, GlobalsVar.globalMyInfo.documentNum)
            repoPaymentMethods.repoPostDeleteCard(card)
        } else {
            interactorOutput?.isOnlineFailure()
        }

    }

    override fun postUpdateFavoriteCard(data: ResponsePostCardList, context: Context) {
        if (AppUtils().isOnline(context)) {
            // Marking a favorite sends both the uuid and the token of the chosen card.
            val card = RequestPostUpdateFavoriteCard(GlobalsVar.globalMyInfo.idClient,
                    data.uuid, data.token)
            repoPaymentMethods.repoPostUpdateFavoriteCard(card)
        } else {
            interactorOutput?.isOnlineFailure()
        }

    }

    override fun postRegisterCard(data: RequestPostRegisterCard, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoPaymentMethods.repoPostRegisterCard(data)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    // Decides what happens after returning from the card-saving flow. If the intent is null or
    // false, the card list is reloaded. If it is true, a dialog is shown instead, with the success
    // message only when isSuccessfulSave is true. For example, (true, null) and (true, false) both
    // give the sorry dialog, and (null, true) just reloads the list.
    override fun isSavePaymentMethod(isSavePaymentMethodIntent: Boolean?, isSuccessfulSave: Boolean?, context: Context) {
        if(isSavePaymentMethodIntent != null) {
            if(isSavePaymentMethodIntent) {

                if(isSuccessfulSave != null) {
                    if(isSuccessfulSave) {
                        interactorOutput?.showMessageDialog(R.string.wow, R.string.successful_register_credit_card)
                    } else {
                        interactorOutput?.showMessageDialog(R.string.we_are_sorry_title, R.string.save_card_error_message)
                    }
                } else {
                    interactorOutput?.showMessageDialog(R.string.we_are_sorry_title, R.string.save_card_error_message)
                }
            } else {
                postCardList(context)
            }
        } else {
            postCardList(context)
        }

    }

    // The three PSE calls below pass straight to the repository with no connectivity check, unlike
    // the card calls above.
    override fun getListBankPSE() {
        repoPaymentMethods.repoGetListBankPSEOutput()
    }

    override fun payBankPSE(request: RequestPayBankPSE) {
        repoPaymentMethods.repoPayBankPSE(request)
    }

    override fun payAdditionalBankPSE(request: RequestPayAdditionalBankPSE){
        repoPaymentMethods.repoPayAdditionalBankPSE(request)
    }

    override fun repoPostCardListSuccessfulOutput(data: List<ResponsePostCardList>) {
        interactorOutput?.postCardListSuccessful(data)
    }

    // The numeric code alone picks the title and message shown. The server's message text is not
    // forwarded, and the failure handlers below follow the same mapping.
    override fun repoPostCardListFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.postCardListFailure(titleCustomError, customError)
    }

    override fun repoPostDeleteCardSuccessfulOutput(data: ResponsePostDeleteCard) {
        interactorOutput?.postDeleteCardSuccessful(data)
    }

    override fun repoPostDeleteCardFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.postDeleteCardFailure(titleCustomError, customError)
    }

    override fun repoPostUpdateFavoriteCardSuccessfulOutput(successfull: Boolean) {
        interactorOutput?.postUpdateFavoriteCardSuccessful(successfull)
    }

    override fun repoPostUpdateFavoriteCardFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.postUpdateFavoriteCardFailure(titleCustomError, customError)
    }

    override fun repoPostRegisterCardSuccessfulOutput(data: String) {
        interactorOutput?.postRegisterCardSuccessful(data)
    }

    override fun repoPostRegisterCardFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.postRegisterCardFailure(titleCustomError, customError)
    }

    override fun repoGetListBankPSESuccessfulOutput(listBankPSE: List<BankPSE>) {
        interactorOutput?.getListBankPSESuccessful(listBankPSE)
    }

    override fun repoGetListBankPSEFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getListBankPSEFailure(titleCustomError, customError)
    }

    // A response counts as a success only if its pseURL parses as a java.net.URL. Otherwise the
    // same payBankPSEFailure callback used for network errors is sent, with a fixed title resource
    // and an inline message instead of a code-derived one.
    override fun repoPayBankPSEOutputSuccessfulOutput(data: ResponsePayBankPSE2) {
        // Validate if the pse url is correct
        val isValidWebSite = isValidUrl(data.data.pseURL)

        if (isValidWebSite) {
            interactorOutput?.payBankPSESuccessful(data)
        } else {
            interactorOutput?.payBankPSEFailure(R.string.we_are_sorry_title, "Ocurri\u00f3 un error al intentar cargar la informaci\u00f3n. Por favor comun\u00edcate con el administrador de la plataforma")
        }
    }

    override fun repoPayBankPSEOutputFailureOutput(code: Int, message: String?) {
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.payBankPSEFailure(titleCustomError, customError)
    }

    // The additional payment response carries the URL one level deeper than in
    // repoPayBankPSEOutputSuccessfulOutput, under data.data!!.data.pseURL. The outer data must
    // therefore be non-null here.
    override fun repoPayAdditionalBankPSEOutputSuccessfulOutput(data: ResponsePayBankPSE){
        // Validate if the pse url is correct
        if (isValidUrl(data.data!!.data.pseURL)) {
            interactorOutput?.payAdditionalBankPSESuccessful(data)
        } else {
            interactorOutput?.payAdditionalBankPSEFailure(R.string.we_are_sorry_title, "Ocurri\u00f3 un error al intentar cargar la informaci\u00f3n. Por favor comun\u00edcate con el administrador de la plataforma")
        }
    }

    override fun repoPayAdditionalBankPSEOutputFailureOutput(code: Int, message: String?){
        message?.length
        val customError = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.payAdditionalBankPSEFailure(titleCustomError, customError)
    }

    private fun isValidUrl(url: String) : Boolean {
        return try {
            URL(url)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }

}
