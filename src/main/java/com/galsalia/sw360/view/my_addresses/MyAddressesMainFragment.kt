/*
 * Shows a screen of saved addresses with a search field and a "my location" row, and hands each
 * user action to MyAddressesMainPresenter. createInstance stores the MyAddressesEntity and the
 * context. onViewCreated then gives the entity to the presenter, creates the spinner, starts
 * loading, builds a Places client and asks for the current place. The presenter reports back
 * through loadAdapterAddresses or loadEmptyAddresses and through showSpinner and stopSpinner.
 * Edits to the search field reach the presenter through textAddressChange, and taps reach it
 * through the two click listeners.
 */
package com.galsalia.sw360.view.my_addresses

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.my_addresses.MyAddressesMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomMyAddressesSelectAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class MyAddressesMainFragment :
    BaseFragment<MyAddressesMainContract.View, MyAddressesMainPresenter>(),
    MyAddressesMainContract.View,
    BaseFragmentIOnBackPressed {
    /**
     * Set only by createInstance and passed to the presenter in onViewCreated, so createInstance
     * must run before the view is created.
     */
    private var data: MyAddressesEntity? = null

    @Inject
    lateinit var myAddressesMainPresenter: MyAddressesMainPresenter

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var placesClient: PlacesClient

    // True until the first text change, which only clears the field if it still shows the stored query
    private var aux = true

    /**
     * Returns the activity context stored by createInstance, not the fragment's attached context.
     */
    override val fragmentContext: Context get() {
        return this.parentActivityContext
    }

    /**
     * Initializes the Places SDK with a key from string resources, then creates a client;
     * onViewCreated calls it each time the view is built.
     */
    override fun initPlacesClient(): PlacesClient {
        Places.initialize(
            fragmentContext,
            fragmentContext.resources.getString(R.string.api_key_firebase)
        )
        val placesClient = Places.createClient(fragmentContext)
        return placesClient
    }

    override fun getFragmentView(): MyAddressesMainContract.View {
        return this
    }

    override fun createPresenter(): MyAddressesMainPresenter {
        return myAddressesMainPresenter
    }

    /**
     * The unchecked cast of dataFragment throws ClassCastException if the caller passes anything
     * other than a MyAddressesEntity.
     */
    override fun <R> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: R
    ): BaseFragment<MyAddressesMainContract.View, MyAddressesMainPresenter> {
        this.arguments = Bundle()
        this.setFragmentCallback(fragmentCallback)
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        this.data = dataFragment as MyAddressesEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs here, before onViewCreated reads myAddressesMainPresenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_addresses_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before load() and before any text change, because changeTextAdress compares
        // the field against myAddresses.query.
        myAddressesMainPresenter.myAddresses = this.data
        // Created before load() so that showSpinner and stopSpinner have a dialog if the presenter
        // calls them while loading.
        this.spinnerDialog = (CustomDialogSpinnerLoad()
            .create(fragmentContext))
        myAddressesMainPresenter.load()
        placesClient = initPlacesClient()
        myAddressesMainPresenter.getCurrentPlace(placesClient!!, fragmentContext)
        // Resets the flag so the first text change after each view creation gets the one-time
        // query check.
        aux = true
        requireView()
            .findViewById<EditText>(R.id.frgMyAddMain_edtAddresses)
            .setOnClickListener(goDirecciones)
        requireView().findViewById<EditText>(R.id.frgMyAddMain_edtAddresses).addTextChangedListener(textAddressChange)
        requireView()
            .findViewById<LinearLayout>(R.id.frgMyAddMain_lnlMyLocation)
            .setOnClickListener(goCurrentAddress)
    }

    override val textAddressChange: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Text changes are ignored entirely while the presenter reports a current-place error.
            if (!myAddressesMainPresenter.errorCurrentPlace) {
                changeTextAdress()
            }
        }
    }

    /**
     * Example: the field first shows the stored query "Main St", so it is cleared. That
     * setText("") fires the watcher again with aux now false, and the empty trimmed text starts no
     * search. Typing "a" then does nothing, and "ab" calls goSearchAddresses("ab").
     */
    private fun changeTextAdress() {
        if (!aux) {
            val `val` = requireView()
                .findViewById<EditText>(R.id.frgMyAddMain_edtAddresses)
                .text.toString().trim()
            // The two nested checks together mean that only trimmed text of two or more characters
            // triggers a search.
            if (`val`.length > 0) {
                if (`val`.length > 1) {
                    myAddressesMainPresenter.goSearchAddresses(`val`)
                }
            }
        } else {
            aux = false
            val `val` = requireView()
                .findViewById<EditText>(R.id.frgMyAddMain_edtAddresses)
                .text.toString()
            // Throws NullPointerException if the presenter's myAddresses or its query is null at
            // the first text change.
            if (`val` == myAddressesMainPresenter.myAddresses?.query!!) {
                requireView()
                    .findViewById<EditText>(R.id.frgMyAddMain_edtAddresses).setText("")
            }
        }
    }

    /**
     * Shows the list and hides the empty-state row, building a new adapter and layout manager on
     * every call.
     */
    override fun loadAdapterAddresses(dat: List<RequestMyAddress>) {
        requireView()
            .findViewById<RecyclerView>(R.id.frgMyAddMain_rcAddresses)
            .setVisibility(View.VISIBLE)
        requireView()
            .findViewById<LinearLayout>(R.id.frgMyAddMain_lnlNoLocation)
            .visibility = View.GONE
        // Mode 1 selects the address, any other mode deletes it
        val adapter = CustomMyAddressesSelectAdapter(dat,
            { modo: Int, item: RequestMyAddress ->
                if (modo == 1) {
                    // Both branches throw NullPointerException for an item whose id is null.
                    myAddressesMainPresenter.selectAddress(item.id!!)
                } else {
                    myAddressesMainPresenter.deleteAddress(item.id!!)
                }
            }
        )
        val manager = LinearLayoutManager(fragmentContext)
        requireView()
            .findViewById<RecyclerView>(R.id.frgMyAddMain_rcAddresses)
            .setLayoutManager(manager)
        requireView()
            .findViewById<RecyclerView>(R.id.frgMyAddMain_rcAddresses)
            .setAdapter(adapter)
    }

    /**
     * Does the reverse of loadAdapterAddresses: the empty-state row becomes visible and the list
     * is hidden.
     */
    override fun loadEmptyAddresses() {
        requireView()
            .findViewById<LinearLayout>(R.id.frgMyAddMain_lnlNoLocation)
            .visibility = (View.VISIBLE)
        requireView()
            .findViewById<RecyclerView>(R.id.frgMyAddMain_rcAddresses)
            .visibility = (View.GONE)
    }

    override val goCurrentAddress = View.OnClickListener {
        myAddressesMainPresenter.goCurrentAddress()
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog so it does not stay on screen after the fragment is gone.
        spinnerDialog.hideSpinner()
    }

    fun currentAddressComplete() {
    }

    /**
     * A tap on the field starts a search with an empty string, which bypasses the two-character
     * minimum that typed text must meet.
     */
    private val goDirecciones = View.OnClickListener {
        myAddressesMainPresenter.goSearchAddresses("")
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
