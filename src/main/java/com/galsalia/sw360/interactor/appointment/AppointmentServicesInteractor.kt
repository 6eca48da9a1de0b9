/*
 * Loads the list of appointment services. It checks connectivity, asks the repository, receives
 * the answer through the GetServicesOutput callback registered in init, and forwards it to
 * interactorOutput, which may be null, so results are then lost.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

class AppointmentServicesInteractor @Inject constructor(private val repoClassificationType: ClassificationTypeRepositoryContract.Input) :
    AppointmentServicesContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetServicesOutput {

    override var interactorOutput: AppointmentServicesContract.InteractorOutput? = null

    init {
        repoClassificationType.getServicesOutput = this
    }

    override fun getServices(context: Context) {
        if (AppUtils().isOnline(context)) {
            repoClassificationType.repoGetServices()
        } else {
            // Offline is reported through its own callback, not as a getServicesFailure, and no
            // repository request is made.
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoServicesSuccessfulOutput(data: List<ResponseServices>) {
        interactorOutput?.getServicesSuccessful(data)
    }

    /**
     * The message argument is unused; the title and text come only from the code.
     */
    override fun repoServicesFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getServicesFailure(title, messageError)
    }

}
