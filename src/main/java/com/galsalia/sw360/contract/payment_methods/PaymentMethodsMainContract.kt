/*
 * Sets out the main payment methods screen in three layers. A view renders the card list, messages
 * and a spinner. A fragment presenter handles card and PSE bank actions. An interactor pair gives
 * each InteractorInput request a matching Successful and Failure callback on InteractorOutput.
 * Responses come back either as typed data or as a title and message for a dialog. Card operations
 * take a Context, while the three PSE calls take none.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayAdditionalBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE2
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment

interface PaymentMethodsMainContract {
    /**
     * Rendering side of the main screen; the presenter drives it through these calls.
     */
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun loadView()
        /**
         * loadMyCards and loadMyCardsEmpty are two separate calls, so a caller can show a distinct
         * empty state instead of passing an empty list.
         */
        fun loadMyCards(data: List<ResponsePostCardList>)
        fun loadMyCardsEmpty()
        /**
         * The Boolean chooses between two kinds of message, depending on whether the payment is
         * for an appointment.
         */
        fun showAppointmentMessage(isAppointmentPay: Boolean)
        /**
         * showSpinner and stopSpinner are meant to be called in pairs around a pending request.
         */
        fun showSpinner()
        fun stopSpinner()
    }

    /**
     * Written as explicit getter and setter pairs instead of var properties; both the fragment and
     * the entity may be null.
     */
    interface FragmentPresenter {
        fun getFragment(): PaymentMethodsMainFragment?
        fun setFragment(fragment: PaymentMethodsMainFragment?)
        fun getPaymentMethods(): PaymentMethodsEntity?
        fun setPaymentMethods(paymentMethods: PaymentMethodsEntity?)
        fun openPaymentMethodsMake(data: ResponsePostCardList)
        /**
         * The Int chooses the next step; its meaning is set by whoever implements the presenter.
         */
        fun nextStep(type: Int)
        fun updateFavoriteCard(data: ResponsePostCardList)
        fun loadListBancksPSE()
        fun payBankPSE(bankPSE: BankPSE)
        /**
         * isFavorite travels with the card, so the confirmation can treat a favourite card
         * differently.
         */
        fun deleteConfirmShowMessageDialog(data: ResponsePostCardList, isFavorite: Boolean)
    }

    /**
     * Requests with a Context are card operations; the PSE requests take only a request object or
     * nothing.
     */
    interface InteractorInput {
        /**
         * Nullable, so an implementation can be built before its output is attached.
         */
        var interactorOutput: InteractorOutput?
        fun getListBankPSE()
        fun postCardList(context: Context)
        fun payAdditionalBankPSE(request: RequestPayAdditionalBankPSE)
        fun postDeleteCard(data: ResponsePostCardList, context: Context)
        fun postUpdateFavoriteCard(data: ResponsePostCardList, context: Context)
        /**
         * Both flags are nullable Booleans, so callers may pass null as well as true or false.
         */
        fun isSavePaymentMethod(isSavePaymentMethodIntent: Boolean?, isSuccessfulSave: Boolean?, context: Context)
        fun postRegisterCard(data: RequestPostRegisterCard, context: Context)
        fun payBankPSE(request: RequestPayBankPSE)
    }

    /**
     * Every request except the save check has a Successful and a Failure callback, and
     * isOnlineFailure is shared by all of them.
     */
    interface InteractorOutput {
        /**
         * Title and message are each a String or a string resource id. Display code must accept
         * both.
         */
        fun showMessageDialog(title: Any, message: Any)
        /**
         * Paired with loadMyCards and loadMyCardsEmpty on the view, which deal with the list once
         * it arrives.
         */
        fun postCardListSuccessful(data: List<ResponsePostCardList>)
        fun postCardListFailure(title: Any, message: Any)
        fun getListBankPSESuccessful(listBankPSE: List<BankPSE>)
        fun getListBankPSEFailure(title: Any, message: Any)
        fun payAdditionalBankPSEFailure(title: Any, message: Any)
        /**
         * Returns ResponsePayBankPSE, while the plain PSE payment in payBankPSESuccessful returns
         * ResponsePayBankPSE2, so the two results are not interchangeable.
         */
        fun payAdditionalBankPSESuccessful(data: ResponsePayBankPSE)
        fun postDeleteCardSuccessful(data: ResponsePostDeleteCard)
        fun postDeleteCardFailure(title: Any, message: Any)
        /**
         * Gives only a Boolean, with no card data.
         */
        fun postUpdateFavoriteCardSuccessful(successful: Boolean)
        fun postUpdateFavoriteCardFailure(title: Any, message: Any)
        /**
         * Registration success carries only a String.
         */
        fun postRegisterCardSuccessful(data: String)
        fun postRegisterCardFailure(title: Any, message: Any)
        fun payBankPSESuccessful(data: ResponsePayBankPSE2)
        fun payBankPSEFailure(title: Any, message: Any)
        /**
         * Carries no title or message, unlike the other failures.
         */
        fun isOnlineFailure()
    }
}
