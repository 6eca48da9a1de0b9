/*
 * Runs an address search screen whose entity arrives through createInstance and reaches the
 * presenter in onViewCreated, before load is called. Each change to the search field sends its
 * text with a Places client to the presenter's searchNearAddresses. The presenter answers through
 * searchNearAddressesSuccessful or searchNearAddressesFailure, and a list of predictions fills the
 * RecyclerView. Tapping a prediction either goes to the current address or resolves the place by
 * its id. The spinner dialog is created in onViewCreated, and the presenter drives showSpinner and
 * stopSpinner.
 */
package com.galsalia.sw360.view.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.my_addresses.MyAddressesSearchPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomMyAddressesPredicted
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class MyAddressesSearchFragment : BaseFragment<MyAddressesSearchContract.View, MyAddressesSearchPresenter>(), MyAddressesSearchContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var myAddressesSearchPresenter: MyAddressesSearchPresenter
    override lateinit var placesClient: PlacesClient
    /**
     * Sets up the Places SDK with a key from string resources and returns a new client;
     * onViewCreated stores the result in placesClient.
     */
    override fun initPlacesClient(): PlacesClient {
        Places.initialize(fragmentContext, fragmentContext.resources.getString(R.string.api_key_firebase))
        return Places.createClient(fragmentContext)
    }
    /**
     * Reads parentActivityContext, which is assigned in createInstance, so this context is only
     * usable after createInstance has run.
     */
    override val fragmentContext: Context get() = parentActivityContext
    override fun getFragmentView(): MyAddressesSearchContract.View = this
    override fun createPresenter(): MyAddressesSearchPresenter = myAddressesSearchPresenter
    private var data: MyAddressesEntity? = null
    /**
     * Prepares the fragment by hand and returns this, so the caller can chain the call. The
     * unchecked cast throws ClassCastException if dataFragment is not a MyAddressesEntity.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<MyAddressesSearchContract.View, MyAddressesSearchPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as MyAddressesEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(
        true,
        false,
        ""
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to come before inflation and onViewCreated, because onViewCreated reads
        // the lateinit myAddressesSearchPresenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_addresses_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity is handed over before load(), so load and the setText below can see the query
        // and the current address.
        myAddressesSearchPresenter.myAddresses = data
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        myAddressesSearchPresenter.load()
        // The client must exist before setText on the next lines: setText fires onTextChanged,
        // which calls searchAddress and reads placesClient. An uninitialized lateinit would throw
        // UninitializedPropertyAccessException there.
        placesClient = initPlacesClient()
        requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses).addTextChangedListener(textAddressChange)
        // Prefills the field with the saved query, which immediately starts a search for it. A
        // null query sets empty text, and that still fires the watcher.
        requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses).setText(myAddressesSearchPresenter.myAddresses?.query)
        requireView().findViewById<Button>(R.id.frgMyAddSearch_btnCancel).setOnClickListener(cancelButton)
        requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses).requestFocus()
        // Only coarse location permission is checked. When it is granted, the my-location row
        // shows the current address and opens it on click. Otherwise the row is removed from
        // layout with GONE.
        if (ContextCompat.checkSelfPermission(fragmentContext as MyAddressesActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showAddressCurrent()
            requireView().findViewById<LinearLayout>(R.id.frgMyAddSearch_lnlMyLocation).setOnClickListener {
                myAddressesSearchPresenter.goCurrentAddress()
            }
        }
        else {
            requireView().findViewById<LinearLayout>(R.id.frgMyAddSearch_lnlMyLocation).visibility = View.GONE
        }
        // Asks for the soft keyboard right after requestFocus, using SHOW_IMPLICIT.
        val inputMethodManager: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the current address's address text, or an empty string when the entity or its
     * currentAddress is null.
     */
    private fun showAddressCurrent() {
        if (myAddressesSearchPresenter.myAddresses?.currentAddress != null) {
            requireView().findViewById<TextView>(R.id.frgMyAddMain_txtAddress).text = myAddressesSearchPresenter.myAddresses?.currentAddress!!.address
        } else {
            requireView().findViewById<TextView>(R.id.frgMyAddMain_txtAddress).text = ""
        }
    }


    /**
     * Every change to the text, whether typed or set in code, starts a new search. The before and
     * after callbacks are intentionally empty.
     */
    override val textAddressChange: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchAddress()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    override var cancelButton: View.OnClickListener = View.OnClickListener {
        myAddressesSearchPresenter.cancel()
    }
    /**
     * Sends the field's full current text, not the changed range, on each call.
     */
    private fun searchAddress() {
        myAddressesSearchPresenter.searchNearAddresses(placesClient!!, requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses).text.toString())
    }
    /**
     * Each result set gets a new adapter and a new LinearLayoutManager, which replace the previous
     * list entirely.
     */
    override fun searchNearAddressesSuccessful(predictions: MutableList<MyAddressesDescriptionEntity>) {
        val predicted = predictions.let {
            CustomMyAddressesPredicted(it) { dt ->
                closeKeyBoard()
                // placeId "0" stands for the current-location entry
                if (dt.placeId.equals("0")) {
                    myAddressesSearchPresenter.goCurrentAddress()
                } else {
                    // The placeId!! assertion throws NullPointerException when a prediction other
                    // than the current-location entry has no placeId.
                    myAddressesSearchPresenter.getPlaceByPlaceId(placesClient!!, dt.placeId!!)
                }
            }
        }
        val manager = LinearLayoutManager(fragmentContext)
        requireView().findViewById<RecyclerView>(R.id.frgMyAddSearch_rv).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.frgMyAddSearch_rv).adapter = predicted
    }

    override fun searchNearAddressesFailure(code: Int) {
        // The failure code goes only to standard output; the list keeps its previous contents.
        print(code)
    }

    private fun closeKeyBoard() {
        // Marks the search field non-focusable after a prediction is picked.
        requireView().findViewById<EditText>(R.id.frgMyAddSearch_edtAddresses).isFocusable = false
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }
    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner on destroy, so a dialog shown during a pending request does not stay
        // on screen after the fragment is gone.
        spinnerDialog.hideSpinner()
    }
    override fun onBackPressed(): Boolean {
        return false
    }
}
