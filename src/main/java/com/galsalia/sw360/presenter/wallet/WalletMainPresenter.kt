/*
 * Presenter for the wallet's main fragment: it asks its interactor for the wallet's transaction
 * history and header values, and turns the interactor's success and failure callbacks into
 * fragment updates, dialogs or a switch to the offline screen. It registers itself as the
 * interactor's output when it is built. `load` must run before results arrive, because the
 * callbacks reach the fragment only through the `fragment` field that `load` sets.
 */
package com.galsalia.sw360.presenter.wallet

import android.content.Intent
import com.galsalia.sw360.contract.wallet.WalletMainContract
import com.galsalia.sw360.entity.WalletEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.wallet.WalletActivity
import com.galsalia.sw360.view.wallet.WalletMainFragment
import javax.inject.Inject

class WalletMainPresenter @Inject constructor(
        private val interactor : WalletMainContract.InteractorInput
) : BaseFragmentPresenter<WalletMainContract.View>(), WalletMainContract.FragmentPresenter,
        WalletMainContract.InteractorOutput{



    override var fragment: WalletMainFragment? = null

    override var wallet: WalletEntity? = null

    init {
        // Done at construction so that any result the interactor reports, even one from the first
        // request, is delivered to this presenter.
        interactor.interactorOutput = this
    }

    override fun load() {

        // The view is cast to the concrete fragment because the callbacks below call
        // fragment-specific members such as `loadTransactionAdapter` and `stopSpinner`.
        fragment = view as WalletMainFragment

        interactor.getWalletHistoricalTransaction()

    }

    /**
     * The header values are worked out from the intent by the interactor, which answers through
     * `loadHeaderSuccessfull` or `loadHeaderFailure`.
     */
    override fun loadHeader(intent: Intent) {
        interactor.loadHeader(intent)
    }

    /**
     * Hides the spinner, opens `OfflineActivity` from the hosting `WalletActivity`, then finishes
     * that activity so the wallet screen leaves the task.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        val activity = fragment?.fragmentContext as WalletActivity
        activity.startActivity(Intent(
                fragment?.fragmentContext as WalletActivity,
                OfflineActivity::class.java))
        val fragmentContext = fragment?.fragmentContext as WalletActivity
        fragmentContext.finish()
    }

    override fun loadHeaderSuccessfull(freeValue: String, inUseValue: String, totalValue: String) {
        fragment?.loadHeader(freeValue, inUseValue, totalValue)
    }

    /**
     * The header is hidden before the dialog is shown, so it does not display while the message
     * explains the failure.
     */
    override fun loadHeaderFailure(title: Any, message: Any) {
        fragment?.hideHeader()
        fragment?.showMessageDialog(title, message)
    }

    override fun getWalletHistoricalTransactionSuccessfull(data: List<ResponseWalletHistoricalTransaction>) {
        fragment?.stopSpinner()

        fragment?.loadTransactionAdapter(data)
    }

    /**
     * The spinner is stopped first so it does not stay visible behind the dialog; the dialog's
     * accept handler has an empty body, so accepting triggers nothing further.
     */
    override fun getWalletHistoricalTransactionFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.fragmentContext as WalletActivity).showCustomDialogConfirmOneButton(
                title, message, onAcceptEvent = object :
                CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
    }

}
