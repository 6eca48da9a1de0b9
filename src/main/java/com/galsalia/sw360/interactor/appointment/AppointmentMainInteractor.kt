/*
 * Forwards the presenter's requests for addresses, cities and sedes to two repositories and passes
 * each result to interactorOutput. The init block sets this instance as the target of all three
 * repository outputs. Failures reach the presenter as a title and message pair built by AppUtils
 * from the numeric code alone; the repository's message text is not passed on. Only getMySedes
 * checks connectivity before calling its repository.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.contract.appointment.AppointmentMainContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

class AppointmentMainInteractor @Inject constructor(
    private val repoMyAddress: MyAddressesRepositoryContract.Input,
    private val repoClassificationType: ClassificationTypeRepositoryContract.Input
) : AppointmentMainContract.InteractorInput, MyAddressesRepositoryContract.GetMyAddressesOutput,
    ClassificationTypeRepositoryContract.GetCitiesOutput,
    ClassificationTypeRepositoryContract.GetSedesOutput {

    override var interactorOutput: AppointmentMainContract.InteractorOutput? = null

    init {
        //Repository
        repoMyAddress.getMyAddressesOutput = this
        repoClassificationType.getCitiesOutput = this
        repoClassificationType.getSedesOutput = this
    }

    /**
     * Uses the current Firebase uid. The !! throws if nobody is signed in, so call this only after
     * login.
     */
    override fun getMyAddressSelected() {
        repoMyAddress.repoGetMyAddresses(FirebaseAuth.getInstance().uid!!)
    }

    override fun repoGetMyAddressesSuccessfulOutput(addresses: List<RequestMyAddress>) {
        interactorOutput?.getMyAddressSelectedSuccessful(addresses)
    }

    /**
     * For example, the title and message for code 404 come only from AppUtils' lookup of 404.
     */
    override fun repoGetMyAddressesFailureOutput(code: Int, message: String?) {
        val isCode = message?.isNotEmpty()
        val errorMessage = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)

        interactorOutput?.getMyAddressSelectedFailure(title, errorMessage)
    }

    /**
     * Unlike getMySedes, this calls the repository without first checking connectivity.
     */
    override fun getMyCities() {
        repoClassificationType.repoGetCities()
    }

    override fun repoSedesSuccessfulOutput(data: List<ResponseSede>) {
        interactorOutput?.getSedesSelectedSuccessful(data)
    }

    override fun repoSedesFailureOutput(code: Int, message: String?) {
        val isCode = message?.isNotEmpty()
        val errorMessage = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)

        interactorOutput?.getSedesSelectedFailure(title, errorMessage)
    }

    /**
     * When offline, it reports isOnlineFailure and no sede request is made.
     */
    override fun getMySedes(context: Context) {
        if(AppUtils().isOnline(context)) {
            repoClassificationType.repoGetSedes()
        }else{
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoCitiesSuccessfulOutput(data: List<ResponseCity>) {
        interactorOutput?.getCitiesSelectedSuccessful(data)
    }

    override fun repoCitiesFailureOutput(code: Int, message: String?) {
        val isCode = message?.isNotEmpty()
        val errorMessage = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)

        interactorOutput?.getCitiesSelectedFailure(title, errorMessage)
    }
}
