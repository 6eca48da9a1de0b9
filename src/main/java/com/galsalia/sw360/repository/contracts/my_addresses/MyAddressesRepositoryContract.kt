/*
 * Describes the address requests of the repository layer and the outputs that receive their
 * results. Input has the same seven requests as the networking contract, with matching parameters
 * and a repo prefix. Instead of one shared listener, each request has its own output interface in
 * a separate nullable field, so a different receiver can be set for each request. Each output
 * interface has one success and one failure method, and each failure passes an Int code and a
 * message that may be null.
 */
package com.galsalia.sw360.repository.contracts.my_addresses

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress

/**MyAddressesRepositoryContract defines the repository requests for the
 * user's addresses and the outputs that receive their results. **/
interface MyAddressesRepositoryContract {

    /**Input interface starts the address requests of the repository. **/
    interface Input{

        /** Outputs that receive the result of each request **/
        var saveMyAddressOutput: SaveMyAddressOutput?

        var getPlaceByPlaceIdOutput: GetPlaceByPlaceIdOutput?

        var getMyAddressesOutput: GetMyAddressesOutput?

        var selectMyAddressesOutput: SelectMyAddressOutput?

        var deleteMyAddressOutput: DeleteMyAddressOutput?

        var searchNearAddressesOutput: SearchNearAddressesOutput?

        var getCurrentPlaceOutPut: GetCurrentPlaceOutput?

        fun repoGetPlaceByPlaceId(placesClient: PlacesClient, placeId: String)

        /**
         * The result goes only to getCurrentPlaceOutPut, and the caller passes its own
         * PlacesClient, as it does for the other two Places requests.
         */
        fun repoGetCurrentPlace(placesClient: PlacesClient)

        fun repoSearchNearAddresses(
            placesClient: PlacesClient,
            query: String
        )

        /**
         * Takes a String uid, while save, select and delete identify the user by an Int idUser.
         */
        fun repoGetMyAddresses(uid: String)

        fun repoSaveMyAddress(
            idUser: Int,
            address: RequestMyAddress
        )

        fun repoSelectMyAddress(
            idUser: Int,
            idAddress: Int
        )

        fun repoDeleteMyAddress(
            idUser: Int,
            idAddress: Int
        )

    }

    /**Output interfaces receive the successful or failed result of each request.
     */
    interface DeleteMyAddressOutput{
        /**
         * A delete reports success without data, so the remaining addresses are known only after
         * another repoGetMyAddresses.
         */
        fun repoDeleteMyAddressSuccessfulOutput()

        fun repoSaveDeleteMyAddressFailureOutput(code: Int, message: String?)
    }

    interface GetMyAddressesOutput{
        /**
         * The list is typed as RequestMyAddress, the same model that repoSaveMyAddress takes.
         */
        fun repoGetMyAddressesSuccessfulOutput(addresses: List<RequestMyAddress>)

        fun repoGetMyAddressesFailureOutput(code: Int, message: String?)
    }

    interface SaveMyAddressOutput{
        fun repoSaveMyAddressSuccessfulOutput()

        fun repoSaveMyAddressFailureOutput(code: Int, message: String?)
    }

    interface SelectMyAddressOutput{
        fun repoSelectMyAddressSuccessfulOutput()

        fun repoSelectMyAddressFailureOutput(code: Int, message: String?)
    }

    interface GetPlaceByPlaceIdOutput{
        /**
         * Receives the full Place for the id passed to repoGetPlaceByPlaceId.
         */
        fun repoGetPlaceByPlaceIdSuccessfulOutput(place: Place)

        fun repoGetPlaceByPlaceIdFailureOutput(code: Int, message: String?)
    }

    interface SearchNearAddressesOutput{
        /**
         * Predictions are only suggestions, and the full Place for one of them comes through
         * repoGetPlaceByPlaceId and GetPlaceByPlaceIdOutput.
         */
        fun repoSearchNearAddressesSuccessfulOutput(predictions: List<AutocompletePrediction>)

        fun repoSearchNearAddressesFailureOutput(code: Int, message: String?)
    }

    interface GetCurrentPlaceOutput{
        /**
         * Delivers a single PlaceLikelihood rather than a list of candidates.
         */
        fun repoGetCurrentPlaceSuccessfulOutput(place: PlaceLikelihood)

        fun repoGetCurrentPlaceFailureOutput(code: Int, message: String?)
    }

}
