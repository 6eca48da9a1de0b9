/*
 * Shows the wallet balance header and the list of past transactions, and acts as the view for
 * WalletMainPresenter. The caller must call createInstance before the fragment is displayed,
 * because it sets the WalletEntity and the parent context. onViewCreated then passes the entity to
 * the presenter and starts loading. The presenter answers through loadTransactionAdapter,
 * loadHeader, hideHeader, showMessageDialog and the spinner methods, which update this fragment's
 * views. The hosting context must be a WalletActivity.
 */
package com.galsalia.sw360.view.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.wallet.WalletMainContract
import com.galsalia.sw360.entity.WalletEntity
import com.galsalia.sw360.presenter.wallet.WalletMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomWalletTransactionsAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

/**
 * Load the wallet header and transactions.
 */
class WalletMainFragment: BaseFragment<WalletMainContract.View, WalletMainPresenter>(), WalletMainContract.View, BaseFragmentIOnBackPressed {

    /**
     * Holds the entity from createInstance until onViewCreated passes it to the presenter. It
     * stays null if createInstance was not called.
     */
    private var data: WalletEntity? = null

    override val fragmentContext: Context get() = parentActivityContext
    override fun getFragmentView(): WalletMainContract.View = this

    @Inject
    lateinit var walletMainPresenter: WalletMainPresenter
    override fun createPresenter(): WalletMainPresenter  = walletMainPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injecting before the layout is inflated means walletMainPresenter is set by the time
        // onViewCreated uses it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_wallet_main, container, false)
    }

    /**
     * Returns this fragment so the caller can chain the call. If dataFragment is null or is not a
     * WalletEntity, the cast below throws.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<WalletMainContract.View, WalletMainPresenter> {
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        // Loading data of the fragment
        data = dataFragment as WalletEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(true, false, "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet is assigned before load runs. The spinner dialog is created before load so
        // that showSpinner has a dialog to show.
        walletMainPresenter.wallet = data
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        walletMainPresenter.load()
        // The header comes from the Intent that launched the host activity. The cast fails if this
        // fragment is hosted anywhere other than WalletActivity.
        walletMainPresenter.loadHeader((fragmentContext as WalletActivity).intent)
    }


    /**
     * Each call builds a new adapter, which replaces any earlier list. Because of view!!, this
     * must be called while the fragment's view exists, otherwise it throws.
     */
    override fun loadTransactionAdapter(data: List<ResponseWalletHistoricalTransaction>) {
        val transactionAdapter = CustomWalletTransactionsAdapter(data)
        val layoutManager = LinearLayoutManager(fragmentContext)
        view!!.findViewById<RecyclerView>(R.id.frgMWalletMain_rvTransactions).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.frgMWalletMain_rvTransactions).adapter = transactionAdapter
    }

    override fun loadHeader(freeValue: String, inUseValue: String, totalValue: String) {
       // Each string resource takes the already formatted value as its only format argument.
       view!!.findViewById<TextView>(R.id.frgMWalletMain_txtAvailable).text = fragmentContext.resources.getString(R.string.available_balance,freeValue)
       view!!.findViewById<TextView>(R.id.frgMWalletMain_txtInUse).text = fragmentContext.resources.getString(R.string.in_use_balance,inUseValue)
       view!!.findViewById<TextView>(R.id.frgMWalletMain_txtTotal).text = fragmentContext.resources.getString(R.string.total_balance,totalValue)
    }

    /**
     * The dialog is shown through the host activity, and accepting it runs no action.
     */
    override fun showMessageDialog(title: Any, message: Any) {
        (fragmentContext as MainActivity<*, *>).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                // Nothing to do when the message is accepted
            }
        })
    }

    override fun hideHeader() {
        // GONE hides the header and also removes the space it took in the layout.
        view!!.findViewById<LinearLayout>(R.id.frgMWalletMain_lnlHead).visibility = View.GONE
    }

    /**
     * Returning false makes WalletActivity call walletPresenter.backFragment(false) on every back
     * press while this fragment is shown.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The spinner is hidden here so it does not stay on screen after the fragment is
        // destroyed.
        spinnerDialog.hideSpinner()
    }
}
