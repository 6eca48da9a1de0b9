/*
 * Declares the contract for searching an address. The presenter passes the places client and the
 * query text to the interactor, either for a near-address search or for a place lookup. Results
 * come back through InteractorOutput as MyAddressesDescriptionEntity values. The view shows the
 * predictions or an Int failure code, and exposes a text watcher and a cancel listener.
 */
package com.galsalia.sw360.contract.my_addresses

import android.content.Context
import android.text.TextWatcher

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment

interface MyAddressesSearchContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun getPlaceByPlaceId(placesClient: PlacesClient, query:String, context: Context)

        fun searchNearAddresses(placesClient: PlacesClient, query: String, context: Context)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        fun getPlaceByPlaceIdSuccesful(place: MyAddressesDescriptionEntity)

        fun getPlaceByPlaceIdFailure(title: Any, message: Any)

        // Predictions arrive as a MutableList of entities, while the presenter's openAddress takes
        // an AutocompletePrediction from the places library.
        fun searchNearAddressesSuccessful(predictions: MutableList<MyAddressesDescriptionEntity>)

        fun searchNearAddressesFailure(title: Any, message: Any)

    }

    interface FragmentPresenter
    {

        var myAddresses: MyAddressesEntity?
        var fragment:MyAddressesSearchFragment?

        fun load()

        fun searchNearAddresses(placesClient:PlacesClient, query:String)

        fun getPlaceByPlaceId(placesClient:PlacesClient, query:String)

        fun openAddress(address:AutocompletePrediction)

        fun nextStep()

        fun cancel()

    }

    interface View : BaseView
    {

        var placesClient:PlacesClient
        fun initPlacesClient():PlacesClient
        val textAddressChange:TextWatcher
        var cancelButton:android.view.View.OnClickListener
        val fragmentContext: Context

        fun searchNearAddressesSuccessful(predictions: MutableList<MyAddressesDescriptionEntity>)
        // The view's failure takes an Int code, whereas the interactor's failure passes a title
        // and message.
        fun searchNearAddressesFailure(code: Int)

        fun showSpinner()

        fun stopSpinner()

    }

}
