/*
 * Declares the my cards screen: a view that shows a card list or an empty state, and a presenter
 * holding the fragment, the shared PaymentMethodsEntity and a typed nextStep. Its interactor
 * interfaces are empty.
 */
package com.galsalia.sw360.contract.payment_methods

import android.content.Context

import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMyCardsFragment

interface PaymentMethodsMyCardsContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun loadMyCards(data: List<ResponsePostCardList>)
        fun loadMyCardsEmpty()
    }

    interface FragmentPresenter {
        /**
         * Both properties are nullable and mutable, so implementations must check them before use.
         */
        var fragment: PaymentMethodsMyCardsFragment?
        var paymentMethods: PaymentMethodsEntity?
        fun nextStep(type: Int)
    }

    /**
     * No members, so an implementation of this or InteractorOutput takes on no obligations.
     */
    interface InteractorInput {
    }

    interface InteractorOutput {
    }
}
