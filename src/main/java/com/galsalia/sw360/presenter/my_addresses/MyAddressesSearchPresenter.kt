/*
 * Presents the address search step, relaying fragment actions to an injected interactor and
 * interactor results back to the fragment. The constructor registers this presenter as the
 * interactor's output, so every async result returns through the InteractorOutput methods. load()
 * must run before searching, because the search calls use fragment?.fragmentContext!! and throw
 * while fragment is null. A chosen place, or the current address, is stored in
 * myAddresses.addressSelected before the flow advances. Failures stop the spinner and show a
 * one-button dialog whose accept does nothing.
 */
package com.galsalia.sw360.presenter.my_addresses

import android.content.Intent

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment
import com.galsalia.sw360.view.offline.OfflineActivity

import javax.inject.Inject

class MyAddressesSearchPresenter @Inject constructor(private val interactor: MyAddressesSearchContract.InteractorInput) : BaseFragmentPresenter<MyAddressesSearchContract.View>(), MyAddressesSearchContract.FragmentPresenter, MyAddressesSearchContract.InteractorOutput {
    override var fragment: MyAddressesSearchFragment? = null
    /**
     * Stays null until something assigns it; while it is null, the addressSelected writes below
     * are skipped, but nextStep still fires.
     */
    override var myAddresses: MyAddressesEntity? = null

    init {
        this.interactor.interactorOutput = this
    }

    override fun load() {
        fragment = view as MyAddressesSearchFragment
    }

    override fun nextStep() {
        // Sends code 2; MyAddressesPresenter's search-fragment callback maps 2 to the confirm
        // fragment and 1 to going back.
        fragment?.getFragmentCallback()?.onFragmentSuccess(2)
    }

    override fun cancel() {
        fragment?.getFragmentCallback()?.onFragmentSuccess(1)
    }

    override fun searchNearAddresses(placesClient: PlacesClient, query: String) {
        interactor.searchNearAddresses(placesClient, query, fragment?.fragmentContext!!)
    }

    fun goCurrentAddress() {
        // Reuses the current address as the selection, so the flow advances without a place
        // lookup.
        myAddresses?.addressSelected = myAddresses?.currentAddress
        nextStep()
    }

    // ***************************************************************************************************** //
    // InteractorOutput

    override fun isOnlineFailure() {
        // The spinner is hidden before the offline screen starts, and finish() then closes the
        // address activity.
        fragment?.getSpinnerDialog()?.hideSpinner()

        val intent = Intent((fragment?.fragmentContext!! as MyAddressesActivity) , OfflineActivity::class.java)
        (fragment?.fragmentContext!! as MyAddressesActivity).startActivity(intent)
        (fragment?.fragmentContext!! as MyAddressesActivity).finish()
    }

    override fun searchNearAddressesSuccessful(predictions: MutableList<MyAddressesDescriptionEntity>) {
        fragment?.searchNearAddressesSuccessful(predictions)
    }

    override fun searchNearAddressesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        // The as cast throws if fragment is null, because fragment?.fragmentContext then yields
        // null.
        val activity = fragment?.fragmentContext as MyAddressesActivity
        activity.showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
            override fun onAccept() {}
        })
    }

    override fun openAddress(address: AutocompletePrediction) {

    }

    override fun getPlaceByPlaceId(placesClient: PlacesClient, idPlace: String) {
        interactor.getPlaceByPlaceId(placesClient, idPlace, fragment?.fragmentContext!!)
    }

    override fun getPlaceByPlaceIdSuccesful(place: MyAddressesDescriptionEntity) {
        // The looked-up place becomes the selection, and nextStep then moves the flow to confirm.
        myAddresses?.addressSelected = place
        nextStep()
    }

    override fun getPlaceByPlaceIdFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        val activity = fragment?.fragmentContext as MyAddressesActivity
        activity.showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
            override fun onAccept() {}
        })
    }
}
