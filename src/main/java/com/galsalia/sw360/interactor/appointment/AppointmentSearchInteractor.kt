/*
 * Fetches the available agenda for the appointment search: getAgenda checks connectivity and sends
 * the request through the agenda repository. The repository replies through the two repo*Output
 * callbacks this class registers in init. Success data is forwarded unchanged, while failures are
 * turned into title and message resources from the error code before reaching interactorOutput.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

class AppointmentSearchInteractor @Inject constructor(repoAgendamate: AgendamateRepositoryContract.Input) : AppointmentSearchContract.InteractorInput, AgendamateRepositoryContract.GetAgendaOutput {
    private val repoAgendamate: AgendamateRepositoryContract.Input
    /**
     * Set by the presenter; while it is null, results and errors are dropped.
     */
    override var interactorOutput: AppointmentSearchContract.InteractorOutput? = null

    init {
        this.repoAgendamate = repoAgendamate
        this.repoAgendamate.getAgendaOutput = this
    }

    /*******************************************************************************************************
     *
     * FUNCIONES INTERACTOR PARA LA LOGICA
     *
     *******************************************************************************************************/
    override fun getAgenda(request: RequestAgendamate, context: Context) {
        // When offline, the repository is never called and isOnlineFailure is reported instead.
        if (AppUtils().isOnline(context)) {
            repoAgendamate.repoGetAgenda(request)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    /*******************************************************************************************************
     *
     * FUNCIONES DEL OUTPUT DE LA INTERACTOR PARA LA LOGICA
     *
     *******************************************************************************************************/
    override fun repoGetAgendaSuccessfulOutput(data: ResponseManagerAvailable) {
        interactorOutput?.getAgendaSuccessful(data)
    }

    override fun repoGetAgendaFailureOutput(codigo: Int, mensaje: String?) {
        // The message and title depend only on the error code.
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        interactorOutput?.getAgendaFailure(title, message)
    }
}
