/*
 * Repository for agenda operations: each `repo*` call is passed straight to the networking layer,
 * and each networking result is sent back to the output registered for that operation. It
 * registers itself as the networking layer's output when built, so callers only need to set the
 * output for the operations they use. Outputs are nullable and called through safe calls, so a
 * result arriving while its output is unset is dropped without error. Success passes the response
 * data on, and failure passes an HTTP-style code with an optional message.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestCancelAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import javax.inject.Inject

class AgendamateRepository @Inject constructor (
        private val agendamateNetworking: AgendamateNetworkingContract.NetworkingInput) :
                AgendamateRepositoryContract.Input, AgendamateNetworkingContract.NetworkingOutput {

    /**
     * Each operation has its own output slot, so different callers can listen to different
     * operations at the same time; setting a slot again replaces the earlier listener.
     */
    override var getAgendaOutput: AgendamateRepositoryContract.GetAgendaOutput? = null
    override var setScheduleOutput: AgendamateRepositoryContract.SetScheduleOutput? = null
    override var getMyAppointmentsOutput:
            AgendamateRepositoryContract.GetMyAppointmentsOutput? = null
    override var cancelAppointmentOutput:
            AgendamateRepositoryContract.CancelAppointmentOutput? = null
    override var denyProductOutput: AgendamateRepositoryContract.DenyProductOutput? = null
    override var denyProductsOutput: AgendamateRepositoryContract.DenyProductsOutput? = null
    override var getBillOutput: AgendamateRepositoryContract.GetBillOutput? = null

    init {
        // Done at construction so that results from the first request reach this repository's
        // callbacks below.
        agendamateNetworking.networkingOutput = this
    }

    override fun repoGetAgenda(request: RequestAgendamate) {
        agendamateNetworking.getAgenda(request)
    }

    override fun repoSetSchedule(request: RequestSetScheduleAgendamate) {
        agendamateNetworking.setSchedule(request)
    }

    /**
     * Both ints are passed unchanged in the same order; the repository gives them no meaning of
     * its own.
     */
    override fun repoGetMyAppointments(request: Int, idCita: Int) {
        agendamateNetworking.getMyAppointments(request, idCita)
    }

    override fun repoCancelAppointment(request: RequestCancelAppointment) {
        agendamateNetworking.cancelAppointment(request)
    }

    /**
     * The three ids are passed through in the same order to `denyProduct`.
     */
    override fun repoDenyProduct(
            managerScheduleProducts: Int,
            managerScheduleId: Int,
            productId: Int
    ) {
        agendamateNetworking.denyProduct(managerScheduleProducts, managerScheduleId, productId)
    }

    /**
     * The whole list goes out in a single call, and its result comes back once through
     * `denyProductsSuccessfulNetworkingOutput` or `denyProductsFailureNetworkingOutput`.
     */
    override fun repoDenyProducts(productId: List<Int>) {
        agendamateNetworking.denyProducts(productId)
    }

    override fun repoGetBill(request: RequestBill) {
        agendamateNetworking.getBill(request)
    }

    /**
     * region Networking Output
     */

    override fun getAgendaSuccessfulNetworkingOutput(data: ResponseManagerAvailable) {
        getAgendaOutput?.repoGetAgendaSuccessfulOutput(data)
    }

    /**
     * Forwards the networking failure code and message unchanged, with the message possibly null,
     * so the receiver must handle a missing message.
     */
    override fun getAgendaFailureNetworkingOutput(code: Int, message: String?) {
        getAgendaOutput?.repoGetAgendaFailureOutput(code, message)
    }

    /**
     * The wrapped response is forwarded as is, with its payload possibly null, so the output must
     * check it rather than rely on a schedule being present.
     */
    override fun setScheduleSuccessfulNetworkingOutput(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>) {
        setScheduleOutput?.repoSetScheduleSuccessfulOutput(data)
    }

    override fun setScheduleFailureNetworkingOutput(code: Int, message: String?) {
        setScheduleOutput?.repoSetScheduleFailureOutput(code, message)
    }

    override fun getMyAppointmentsSuccessfulNetworkingOutput(data: List<ResponseMyAppointments>) {
        getMyAppointmentsOutput?.repoGetMyAppointmentsSuccessfulOutput(data)
    }

    override fun getMyAppointmentsFailureNetworkingOutput(code: Int, message: String?) {
        getMyAppointmentsOutput?.repoGetMyAppointmentsFailureOutput(code, message)
    }

    /**
     * Cancellation success carries no data; the output is only told that the call succeeded.
     */
    override fun cancelAppointmentSuccessfulNetworkingOutput() {
        cancelAppointmentOutput?.repoCancelAppointmentSuccessfulOutput()
    }

    override fun cancelAppointmentFailureNetworkingOutput(code: Int, message: String?) {
        cancelAppointmentOutput?.repoCancelAppointmentFailureOutput(code, message)
    }

    override fun denyProductSuccessfulNetworkingOutput(data: GenericResponseStatus) {
        denyProductOutput?.repoDenyProductSuccessfulOutput(data)
    }

    override fun denyProductFailureNetworkingOutput(code: Int, message: String?) {
        denyProductOutput?.repoDenyProductFailureOutput(code, message)
    }

    override fun denyProductsSuccessfulNetworkingOutput(data: GenericResponseStatus) {
        denyProductsOutput?.repoDenyProductsSuccessfulOutput(data)
    }

    override fun denyProductsFailureNetworkingOutput(code: Int, message: String?) {
        denyProductsOutput?.repoDenyProductsFailureOutput(code, message)
    }

    /**
     * The bill arrives as a single string and is forwarded unchanged to the bill output.
     */
    override fun getBillSuccessfulOutput(data: String) {
        getBillOutput?.repoGetBillSuccessfulOutput(data)
    }

    override fun getBillFailureOutput(code: Int, message: String?) {
        getBillOutput?.repoGetBillFailureOutput(code, message)
    }

}
