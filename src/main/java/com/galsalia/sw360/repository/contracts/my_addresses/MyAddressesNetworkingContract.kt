/*
 * Describes the address requests of the networking layer and the callbacks that carry their
 * results. NetworkingInput starts seven requests, for the user's stored addresses and for Google
 * Places lookups. None of them returns a value, so a result reaches the caller only through the
 * NetworkingOutput held in networkingOutput. Each request has its own success and failure
 * callback, and each failure passes an Int code and a message that may be null.
 */
package com.galsalia.sw360.repository.contracts.my_addresses

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress

/**MyAddressesNetworkingContract defines the requests of the networking
 * layer for the user's addresses and the callbacks with their results. **/
interface MyAddressesNetworkingContract{

    /**NetworkingInput interface starts the address requests. **/
    interface NetworkingInput {

        /** Receives the results of the requests. **/
        var networkingOutput: NetworkingOutput?

        fun getMyAddresses(uid: String)

        /**
         * The caller supplies the PlacesClient for each call rather than the input holding one,
         * and the success callback gets a single PlaceLikelihood, not a list.
         */
        fun getCurrentPlace(placesClient: PlacesClient)

        fun getPlaceByPlaceId(placesClient: PlacesClient, placeId: String)

        /**
         * Save, select and delete identify the user by an Int idUser, while getMyAddresses takes a
         * String uid.
         */
        fun saveMyAddress(
            idUser: Int,
            address: RequestMyAddress
        )

        fun selectMyAddress(
            idUser: Int,
            idAddress: Int
        )

        fun deleteMyAddress(
            idUser: Int,
            idAddress: Int
        )

        /**
         * Results come back as AutocompletePrediction items, and getPlaceByPlaceId fetches the
         * full Place for a prediction's place id.
         */
        fun searchNearAddresses(
            placesClient: PlacesClient,
            query: String
        )

    }


    /**NetworkingOutput interface receives the successful or failed
     * result of each request.
     */
    interface NetworkingOutput{

        /**
         * Addresses arrive typed as RequestMyAddress, the same model that saveMyAddress sends.
         */
        fun getMyAddressesSuccessfulNetworkingOutput(addresses: List<RequestMyAddress>)

        fun getMyAddressesFailureNetworkingOutput(code: Int, message: String?)

        fun getCurrentPlaceSuccessfulNetworkingOutput(place: PlaceLikelihood)

        fun getCurrentPlaceFailureNetworkingOutput(code: Int, message: String?)

        fun getPlaceByPlaceIdSuccessfulNetworkingOutput(place: Place)

        fun getPlaceByPlaceIdFailureNetworkingOutput(code: Int, message: String?)

        fun searchNearAddressesSuccessfulNetworkingOutput(predictions: List<AutocompletePrediction>)

        fun searchNearAddressesFailureNetworkingOutput(code: Int, message: String?)

        /**
         * Save, select and delete report success with no data, so the updated list has to be
         * fetched again with getMyAddresses.
         */
        fun saveMyAddressSuccessfulNetworkingOutput()

        fun saveMyAddressFailureNetworkingOutput(code: Int, message: String?)

        fun selectMyAddressSuccessfulNetworkingOutput()

        fun selectMyAddressFailureNetworkingOutput(code: Int, message: String?)

        fun deleteMyAddressSuccessfulNetworkingOutput()

        fun deleteMyAddressFailureNetworkingOutput(code: Int, message: String?)

    }

}
