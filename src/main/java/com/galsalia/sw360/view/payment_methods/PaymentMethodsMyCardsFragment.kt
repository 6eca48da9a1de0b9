/*
 * Lists the user's saved cards using the PaymentMethodsEntity given to createInstance, which
 * onViewCreated passes to the injected presenter before asking it to load. The presenter answers
 * through the contract view. loadMyCards shows a non-empty list in a RecyclerView, while
 * loadMyCardsEmpty switches to the empty-state layout. Exactly one of these two layouts is visible
 * at a time. The add-card button and a row callback at position 3 move the flow on through the
 * presenter's nextStep with 2 and 1 respectively.
 */
package com.galsalia.sw360.view.payment_methods

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMyCardsContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMyCardsPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomPaymentMethodsMyCardsAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class PaymentMethodsMyCardsFragment :
    BaseFragment<PaymentMethodsMyCardsContract.View, PaymentMethodsMyCardsPresenter>(),
    PaymentMethodsMyCardsContract.View, BaseFragmentIOnBackPressed {

    /**
     * Set by createInstance and copied into the presenter in onViewCreated, so both work on the
     * same object.
     */
    private var data : PaymentMethodsEntity? = null

    @Inject
    lateinit var paymentMethodsMyCardsPresenter : PaymentMethodsMyCardsPresenter

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }

    override fun getFragmentView(): PaymentMethodsMyCardsContract.View {
        return this
    }

    override fun createPresenter(): PaymentMethodsMyCardsPresenter {
        return paymentMethodsMyCardsPresenter
    }

    /**
     * Configures this instance in place. The unchecked cast throws if dataFragment is not a
     * PaymentMethodsEntity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): PaymentMethodsMyCardsFragment {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as PaymentMethodsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(
            showHeader = true,
            showTitle = false,
            title = ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Must happen before onViewCreated uses the lateinit presenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_payment_methods_my_cards, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity has to be in the presenter before load() asks it for cards.
        paymentMethodsMyCardsPresenter.paymentMethods = data

        // The dialog is created before load(), so the presenter can already show or hide it during
        // the request.
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        paymentMethodsMyCardsPresenter.load()
        // Step 2 is requested from the add-card button; the presenter decides what it means.
        requireView().findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).setOnClickListener {paymentMethodsMyCardsPresenter.nextStep(2)}
    }

    /**
     * Each call builds a new adapter and layout manager for the same RecyclerView, replacing any
     * previous ones.
     */
    override fun loadMyCards(data: List<ResponsePostCardList>) {
        requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlMethods).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlNoMethods).visibility = View.GONE
        // The adapter's callback at position 3 advances to step 1. Any other position calls
        // loadMyCards again with the same list, rebuilding the adapter from scratch.
        val adapter = CustomPaymentMethodsMyCardsAdapter(data, go = { position, item ->
            if (position==3) paymentMethodsMyCardsPresenter.nextStep(1)
            else loadMyCards(data)
        })
        val layoutManager = LinearLayoutManager(getFragmentContext())
        requireView().findViewById<RecyclerView>(R.id.frgPaymentMethodsList_myListRv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.frgPaymentMethodsList_myListRv).adapter = adapter
    }

    /**
     * The inverse of loadMyCards' visibility toggle, used when the presenter has no cards to show.
     */
    override fun loadMyCardsEmpty() {
        requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlMethods).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlNoMethods).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a dialog left open by a pending request when the fragment is destroyed.
        spinnerDialog.hideSpinner()
    }

    /**
     * Always reports false for back presses.
     */
    override fun onBackPressed() = false
}
