/*
 * Contract for the wallet main fragment. The presenter passes an Intent to loadHeader, and the
 * interactor reports back three header strings (free, in use and total) and separately fetches the
 * historical transactions. Each request answers through InteractorOutput with success, failure or
 * isOnlineFailure. The view shows the header and the transaction list or a message dialog, and can
 * hide the header.
 */
package com.galsalia.sw360.contract.wallet

import android.content.Context
import android.content.Intent

import com.galsalia.sw360.entity.WalletEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.wallet.WalletMainFragment

interface WalletMainContract {

    interface View : BaseView {

        val fragmentContext: Context?

        fun showSpinner()

        fun stopSpinner()

        /**
         * Amounts arrive as Strings in the order free, in use, total. All three share a type, so
         * swapping them compiles unnoticed, and the same holds for loadHeaderSuccessfull.
         */
        fun loadHeader(freeValue: String,inUseValue: String,totalValue: String)

        fun loadTransactionAdapter(data: List<ResponseWalletHistoricalTransaction>)

        fun hideHeader()

        fun showMessageDialog(title: Any, message: Any)

    }

    interface FragmentPresenter {

        var fragment: WalletMainFragment?

        var wallet: WalletEntity?

        fun loadHeader(intent: Intent)

    }

    /**
     * Its loadHeader accepts a nullable Intent while the presenter's version requires one, so the
     * interactor side must cope with a missing intent.
     */
    interface InteractorInput {

        var interactorOutput: InteractorOutput?

        fun loadHeader(intent: Intent?)

        fun getWalletHistoricalTransaction()

    }

    interface InteractorOutput {

        fun loadHeaderSuccessfull(freeValue: String,inUseValue: String,totalValue: String)

        fun loadHeaderFailure(title: Any, message: Any)

        fun getWalletHistoricalTransactionSuccessfull(data: List<ResponseWalletHistoricalTransaction>)

        fun getWalletHistoricalTransactionFailure(title: Any, message: Any)

        fun isOnlineFailure()

    }
}
