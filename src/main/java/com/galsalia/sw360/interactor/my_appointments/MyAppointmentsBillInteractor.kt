package com.galsalia.sw360.interactor.my_appointments

import android.content.Context
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

/**
 * Interactor - Esta clase es para recibir las respuestas del repositorio tanto exitosas como las fallidas.
 * Es responsable de la lógica del negocio, llama a eventos del repositorio y trabaja con los resultados de estos eventos.
 * Luego notificará al presentador sobre el resultado final.
 */
class MyAppointmentsBillInteractor @Inject constructor(
        private val repoAgendamate: AgendamateRepositoryContract.Input) : MyAppointmentsBillContract.InteractorInput, AgendamateRepositoryContract.GetBillOutput {

    /**
     * Set by the caller. While it is null, results and offline failures are dropped.
     */
    override var interactorOutput: MyAppointmentsBillContract.InteractorOutput? = null

    init {
        // The bill result arrives only through this registration.
        repoAgendamate.getBillOutput = this
    }

    override fun getBill(request: RequestBill, context: Context) {
        // When offline, no request is made and only isOnlineFailure is sent.
        if(AppUtils().isOnline(context))
            repoAgendamate.repoGetBill(request)
        else
            interactorOutput?.isOnlineFailure()
    }

    override fun repoGetBillSuccessfulOutput(data: String) {
        interactorOutput?.getBillSuccessful(data)
    }

    /**
     * The message is ignored; the title and text come from the code alone.
     */
    override fun repoGetBillFailureOutput(code: Int, message: String?) {
        if (message != null) message.length
        interactorOutput?.getBillFailure(
                AppUtils().getTitleCustomError(code),
                AppUtils().getMessageCustomError(code)
        )
    }
}
