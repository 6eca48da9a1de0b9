/*
 * Connects the sede list screen's presenter to two repositories: the classification-type
 * repository for cities and sedes, and the address repository for the device's current place. In
 * init the interactor sets itself as the output for all three of those repository callbacks.
 * Presenter calls are passed straight to the repository, and success or failure comes back
 * asynchronously through the matching repo*Output method. Failures are turned into a title and
 * message from the error code before reaching interactorOutput. Callbacks that arrive while
 * interactorOutput is null are lost, so the presenter must set it first.
 */
package com.galsalia.sw360.interactor.sede

import android.content.Context

import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.contract.sede.SedeMainContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

class SedeMainInteractor @Inject constructor(
    private val repoClassifi: ClassificationTypeRepositoryContract.Input,
    private val repoAddress: MyAddressesRepositoryContract.Input
) : SedeMainContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetCitiesOutput,
    ClassificationTypeRepositoryContract.GetSedesOutput,
    MyAddressesRepositoryContract.GetCurrentPlaceOutput {

    //region IMPLEMENTATION INTERACTOR INPUT
    override var interactorOutput: SedeMainContract.InteractorOutput? = null
    //endregion

    init {
        // Each assignment routes one kind of repository result back to the matching callback in
        // this class.
        repoClassifi.getCitiesOutput = this
        repoClassifi.getSedesOutput = this
        repoAddress.getCurrentPlaceOutPut = this
    }

    //region RECIBE DATA FROM PRESENTER
    override fun getCities() {
        // Unlike getSedes, this does no connectivity check, so offline errors come back through
        // repoCitiesFailureOutput.
        repoClassifi.repoGetCities()
    }

    override fun getSedes(context: Context) {
        // The online check needs a Context, which is why getSedes takes one and getCities does
        // not.
        if (AppUtils().isOnline(context)) {
            repoClassifi.repoGetSedes()
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun getCurrentPlace(placesClient: PlacesClient) {
        // The PlacesClient is created by the caller and passed through to the repository, which
        // uses it for the lookup.
        repoAddress.repoGetCurrentPlace(placesClient)
    }

    override fun repoSedesSuccessfulOutput(sedes: List<ResponseSede>) {
        interactorOutput?.getSedesSuccessful(sedes)
    }

    /**
     * Cities, sedes and current-place failures all use the same error-code mapping. Only the
     * presenter callback differs.
     */
    override fun repoSedesFailureOutput(errorCode: Int, body: String?) {
        val message = AppUtils().getMessageCustomError(errorCode)
        val title = AppUtils().getTitleCustomError(errorCode)
        interactorOutput?.getSedesFailure(title, message)
    }


    override fun repoCitiesSuccessfulOutput(cities: List<ResponseCity>) {
        interactorOutput?.getCitiesSuccessful(cities)
    }

    override fun repoCitiesFailureOutput(errorCode: Int, body: String?) {
        val message = AppUtils().getMessageCustomError(errorCode)
        val title = AppUtils().getTitleCustomError(errorCode)
        interactorOutput?.getCitiesFailure(title, message)
    }

    override fun repoGetCurrentPlaceSuccessfulOutput(place: PlaceLikelihood) {
        // Only the address and coordinates of the chosen place are kept, and the other two fields
        // of the entity are empty strings.
        val myPlace = MyAddressesDescriptionEntity(
            "",
            place.place.address,
            "",
            place.place.latLng
        )
        interactorOutput?.getCurrentPlaceSuccessful(myPlace)
    }

    override fun repoGetCurrentPlaceFailureOutput(errorCode: Int, body: String?) {
        val message = AppUtils().getMessageCustomError(errorCode)
        val title = AppUtils().getTitleCustomError(errorCode)
        interactorOutput?.getCurrentPlaceFailure(title, message)
    }
    //endregion
}
