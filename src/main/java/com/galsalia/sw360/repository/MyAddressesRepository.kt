/*
 * Passes address and place requests from callers to the networking layer and sends each result
 * back to the matching listener. Every repo-prefixed method hands its arguments straight to one
 * networking method. The networking layer then calls one of the success or failure callbacks here,
 * and each of those forwards to its own nullable listener field. This object registers itself as
 * the networking output on construction, which is why results return here. A caller has to set the
 * right listener before the response arrives, because the safe call quietly drops results that
 * have no listener.
 */
package com.galsalia.sw360.repository

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import javax.inject.Inject

class MyAddressesRepository @Inject constructor(
        private val myAddressesNetworking: MyAddressesNetworkingContract.NetworkingInput)
    : MyAddressesRepositoryContract.Input, MyAddressesNetworkingContract.NetworkingOutput {
    /**
     * These are the output listeners, one per operation, and each is read only at the moment its
     * networking callback fires. A listener assigned after the response has come back never sees
     * that response, and a null field means the result is discarded.
     */
    override var searchNearAddressesOutput: MyAddressesRepositoryContract.SearchNearAddressesOutput? = null
    override var getCurrentPlaceOutPut: MyAddressesRepositoryContract.GetCurrentPlaceOutput? = null
    override var getPlaceByPlaceIdOutput: MyAddressesRepositoryContract.GetPlaceByPlaceIdOutput? = null

    override var getMyAddressesOutput: MyAddressesRepositoryContract.GetMyAddressesOutput? = null
    override var saveMyAddressOutput: MyAddressesRepositoryContract.SaveMyAddressOutput? = null
    override var deleteMyAddressOutput: MyAddressesRepositoryContract.DeleteMyAddressOutput? = null
    override var selectMyAddressesOutput: MyAddressesRepositoryContract.SelectMyAddressOutput? = null

    /**
     * Registering in init means the callbacks are wired up before any repo method can be called,
     * and every operation below relies on results returning through them.
     */
    init {
        this.myAddressesNetworking.networkingOutput = this
    }

    /**
     * The PlacesClient comes in with each call rather than being stored, so the repository keeps
     * no Places state of its own.
     */
    override fun repoSearchNearAddresses(placesClient: PlacesClient, query: String) {
        this.myAddressesNetworking.searchNearAddresses(placesClient, query)
    }

    override fun searchNearAddressesSuccessfulNetworkingOutput(predictions: List<AutocompletePrediction>) {
        this.searchNearAddressesOutput?.repoSearchNearAddressesSuccessfulOutput(predictions)
    }

    /**
     * All failure callbacks pass the numeric code and the possibly null message through unchanged,
     * so listeners must handle a missing message.
     */
    override fun searchNearAddressesFailureNetworkingOutput(code: Int, message: String?) {
        this.searchNearAddressesOutput?.repoSearchNearAddressesFailureOutput(code, message)
    }

    override fun repoGetCurrentPlace(placesClient: PlacesClient) {
        this.myAddressesNetworking.getCurrentPlace(placesClient)
    }

    /**
     * This result is a single PlaceLikelihood, not a list, and it is forwarded as it is.
     */
    override fun getCurrentPlaceSuccessfulNetworkingOutput(place: PlaceLikelihood) {
        this.getCurrentPlaceOutPut?.repoGetCurrentPlaceSuccessfulOutput(place)
    }

    override fun getCurrentPlaceFailureNetworkingOutput(code: Int, message: String?) {
        this.getCurrentPlaceOutPut?.repoGetCurrentPlaceFailureOutput(code, message)
    }

    override fun repoGetPlaceByPlaceId(placesClient: PlacesClient, placeId: String) {
        this.myAddressesNetworking.getPlaceByPlaceId(placesClient, placeId)
    }

    override fun getPlaceByPlaceIdSuccessfulNetworkingOutput(place: Place) {
        this.getPlaceByPlaceIdOutput?.repoGetPlaceByPlaceIdSuccessfulOutput(place)
    }

    override fun getPlaceByPlaceIdFailureNetworkingOutput(code: Int, message: String?) {
        this.getPlaceByPlaceIdOutput?.repoGetPlaceByPlaceIdFailureOutput(code, message)
    }
    
    /**
     * Addresses are fetched by a string uid, whereas save, delete and select below key on an
     * integer idUser plus, where needed, an integer address id.
     */
    override fun repoGetMyAddresses(uid: String) {
        this.myAddressesNetworking.getMyAddresses(uid)
    }

    override fun getMyAddressesSuccessfulNetworkingOutput(addresses: List<RequestMyAddress>) {
        this.getMyAddressesOutput?.repoGetMyAddressesSuccessfulOutput(addresses)
    }

    override fun getMyAddressesFailureNetworkingOutput(code: Int, message: String?) {
        this.getMyAddressesOutput?.repoGetMyAddressesFailureOutput(code, message)
    }

    override fun repoSaveMyAddress(idUser: Int, address: RequestMyAddress) {
        this.myAddressesNetworking.saveMyAddress(idUser, address)
    }

    /**
     * Successes for save, delete and select carry no data. To see the changed address list, a
     * caller has to request it again with repoGetMyAddresses.
     */
    override fun saveMyAddressSuccessfulNetworkingOutput() {
        this.saveMyAddressOutput?.repoSaveMyAddressSuccessfulOutput()
    }

    override fun saveMyAddressFailureNetworkingOutput(code: Int, message: String?) {
        this.saveMyAddressOutput?.repoSaveMyAddressFailureOutput(code, message)
    }
    
    override fun repoDeleteMyAddress(idUser: Int, idAddress: Int) {
        this.myAddressesNetworking.deleteMyAddress(idUser, idAddress)
    }

    override fun deleteMyAddressSuccessfulNetworkingOutput() {
        this.deleteMyAddressOutput?.repoDeleteMyAddressSuccessfulOutput()
    }

    override fun deleteMyAddressFailureNetworkingOutput(code: Int, message: String?) {
        this.deleteMyAddressOutput?.repoSaveDeleteMyAddressFailureOutput(code, message)
    }
    
    /**
     * Select takes the same idUser and idAddress pair as delete but reports through its own
     * selectMyAddressesOutput listener.
     */
    override fun repoSelectMyAddress(idUser: Int, idAddress: Int) {
        this.myAddressesNetworking.selectMyAddress(idUser, idAddress)
    }

    override fun selectMyAddressSuccessfulNetworkingOutput() {
        this.selectMyAddressesOutput?.repoSelectMyAddressSuccessfulOutput()
    }

    override fun selectMyAddressFailureNetworkingOutput(code: Int, message: String?) {
        this.selectMyAddressesOutput?.repoSelectMyAddressFailureOutput(code, message)
    }
}
