/*
 * Mirrors the agenda network contract one level up. Input exposes one repo-prefixed request per
 * network request, each returning Unit. Instead of a single listener, it holds a separate nullable
 * output slot for each operation, so the results of different requests can go to different
 * objects. Each Output interface pairs a success method with a failure method that takes an
 * integer code and a nullable message. The payload types match the network callbacks one for one.
 */
package com.galsalia.sw360.repository.contracts.agendamade

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestCancelAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo

interface AgendamateRepositoryContract {

    interface Input {
        fun repoGetAgenda(request: RequestAgendamate)
        /**
         * Takes the same two integer arguments as the network getMyAppointments, and the resulting
         * list comes back through getMyAppointmentsOutput.
         */
        fun repoGetMyAppointments(request: Int, idCita: Int)
        fun repoSetSchedule(
            request: RequestSetScheduleAgendamate
        )
        fun repoCancelAppointment(request: RequestCancelAppointment)
        fun repoDenyProduct(managerScheduleProducts: Int, managerScheduleId: Int, productId: Int)
        fun repoDenyProducts(productId: List<Int>)
        fun repoGetBill(request: RequestBill)

        /**
         * Each slot is nullable and independent of the others. Assigning one listener does not
         * register it for any other operation, so a caller has to fill the slot that matches each
         * request whose outcome it needs.
         */
        var getAgendaOutput: AgendamateRepositoryContract.GetAgendaOutput?
        var setScheduleOutput: AgendamateRepositoryContract.SetScheduleOutput?
        var getMyAppointmentsOutput: AgendamateRepositoryContract.GetMyAppointmentsOutput?
        var cancelAppointmentOutput: AgendamateRepositoryContract.CancelAppointmentOutput?
        var denyProductOutput: AgendamateRepositoryContract.DenyProductOutput?
        var denyProductsOutput: AgendamateRepositoryContract.DenyProductsOutput?
        var getBillOutput: AgendamateRepositoryContract.GetBillOutput?

    }

    interface GetAgendaOutput {
        fun repoGetAgendaSuccessfulOutput(data: ResponseManagerAvailable)
        fun repoGetAgendaFailureOutput(code: Int, message: String?)
    }

    interface SetScheduleOutput {
        /**
         * As on the network side, the wrapped ResponseSetScheduleAgendamate is nullable, so a
         * success does not guarantee a schedule payload.
         */
        fun repoSetScheduleSuccessfulOutput(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>)
        fun repoSetScheduleFailureOutput(code: Int, message: String?)
    }

    interface GetMyAppointmentsOutput {
        fun repoGetMyAppointmentsSuccessfulOutput(data: List<ResponseMyAppointments>)
        fun repoGetMyAppointmentsFailureOutput(code: Int, message: String?)
    }

    interface CancelAppointmentOutput {
        /**
         * Success carries no payload, like its network counterpart.
         */
        fun repoCancelAppointmentSuccessfulOutput()
        fun repoCancelAppointmentFailureOutput(code: Int, message: String?)
    }

    interface DenyProductOutput {
        /**
         * Single and batch denial both report a GenericResponseStatus, but through separate
         * interfaces and slots.
         */
        fun repoDenyProductSuccessfulOutput(data: GenericResponseStatus)
        fun repoDenyProductFailureOutput(code: Int, message: String?)
    }

    interface DenyProductsOutput {
        fun repoDenyProductsSuccessfulOutput(data: GenericResponseStatus)
        fun repoDenyProductsFailureOutput(code: Int, message: String?)
    }

    interface GetBillOutput {
        /**
         * The bill arrives as a raw String, not a response model.
         */
        fun repoGetBillSuccessfulOutput(data: String)

        fun repoGetBillFailureOutput(code: Int, message: String?)
    }

}
