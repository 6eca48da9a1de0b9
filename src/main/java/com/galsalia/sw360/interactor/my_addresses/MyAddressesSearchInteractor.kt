/*
 * Drives address search: after a connectivity check it asks the repository either for autocomplete
 * predictions that match a query or for the details of one chosen place id. The constructor
 * registers this instance as the repository's listener for both requests. Predictions are mapped
 * to description entities with a fixed map-entry row added at the end. A fetched place becomes an
 * entity that carries its address and coordinates, and failures become title and message resources
 * from AppUtils.
 */
package com.galsalia.sw360.interactor.my_addresses

import android.content.Context

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.contract.my_addresses.MyAddressesSearchContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

class MyAddressesSearchInteractor @Inject constructor(private val repoMyAddress: MyAddressesRepositoryContract.Input) :
    MyAddressesSearchContract.InteractorInput,
    MyAddressesRepositoryContract.SearchNearAddressesOutput,
    MyAddressesRepositoryContract.GetPlaceByPlaceIdOutput {

    override var interactorOutput: MyAddressesSearchContract.InteractorOutput? = null

    init {
        // Results reach this instance only while these repository fields point to it and
        // interactorOutput is set.
        repoMyAddress.searchNearAddressesOutput = this
        repoMyAddress.getPlaceByPlaceIdOutput = this
    }

    override fun searchNearAddresses(placesClient: PlacesClient, query: String, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoMyAddress.repoSearchNearAddresses(placesClient, query)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun getPlaceByPlaceId(placesClient: PlacesClient, placeId: String, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoMyAddress.repoGetPlaceByPlaceId(placesClient, placeId)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoSearchNearAddressesSuccessfulOutput(predictions: List<AutocompletePrediction>) {
        val myAddressesDescriptionList = java.util.ArrayList<MyAddressesDescriptionEntity>()
        // Each prediction keeps its place id plus its primary and secondary text. Passing null as
        // the style drops formatting spans, and the coordinates are left null here; only the
        // place-details path fills them.
        predictions.forEach {
            myAddressesDescriptionList.add(
                MyAddressesDescriptionEntity(
                    it.placeId, it.getPrimaryText(null).toString(),
                    it.getSecondaryText(null).toString(), null
                )
            )
        }
        // Extra entry that lets the user set the address on the map
        myAddressesDescriptionList.add(
            MyAddressesDescriptionEntity(
                "0", "¿No encuentras la dirección?",
                "Fija la dirección en el mapa", null
            )
        )
        // The map entry is added even with zero predictions, so the list always has at least one
        // row, the last one, with id "0". For example, three predictions yield four rows.
        interactorOutput?.searchNearAddressesSuccessful(
            myAddressesDescriptionList
        )
    }

    override fun repoSearchNearAddressesFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        val messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        interactorOutput?.searchNearAddressesFailure(title, messageError)
    }

    override fun repoGetPlaceByPlaceIdSuccessfulOutput(place: Place) {
        // Only the fetched place's address text and coordinates are used, and the id and secondary
        // text are empty strings.
        val myAddressesDescription = MyAddressesDescriptionEntity(
            "",
            place.address, "", place.latLng
        )
        interactorOutput?.getPlaceByPlaceIdSuccesful(myAddressesDescription)
    }

    override fun repoGetPlaceByPlaceIdFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        val messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        interactorOutput?.getPlaceByPlaceIdFailure(title, messageError)
    }
}
