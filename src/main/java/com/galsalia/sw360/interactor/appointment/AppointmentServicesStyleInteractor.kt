/*
 * Loads the styles for one service id. It checks connectivity, asks the repository, receives the
 * reply through the GetStyleOutput callback registered in init, and relays it to interactorOutput,
 * or drops it if that is null.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

class AppointmentServicesStyleInteractor @Inject constructor(private val repoClassificationType: ClassificationTypeRepositoryContract.Input) :
    AppointmentServicesStyleContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetStyleOutput {

    override var interactorOutput: AppointmentServicesStyleContract.InteractorOutput? = null

    init {
        repoClassificationType.getStyleOutput = this
    }

    override fun getStyle(id: Int, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoClassificationType.repoGetStyle(id)
        } else {
            // When offline, the repository is skipped and a separate offline callback fires
            // instead of getStyleFailure.
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoStyleSuccessfulOutput(data: List<ResponseStyle>) {
        interactorOutput?.getStyleSuccessful(data)
    }

    /**
     * The message argument is not used; the title and error text are looked up from the code
     * alone.
     */
    override fun repoStyleFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getStyleFailure(title, messageError)
    }

}
