/*
 * Declares how the agenda network layer and its caller talk to each other. Every request method
 * returns Unit, so results can only come back through the NetworkingOutput listener held in
 * networkingOutput. Each request has a success callback and a failure callback. Every failure
 * callback takes an integer code and a nullable message. Of the success callbacks, only
 * cancelAppointment's carries no data; the others deliver a response model, a list or a String.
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

interface AgendamateNetworkingContract {

    interface NetworkingInput {

        /**
         * Nullable, so an implementation has to handle the case where no listener is attached. It
         * is the only channel declared for the results of every request in this interface.
         */
        var networkingOutput: AgendamateNetworkingContract.NetworkingOutput?

        //Region Download
        fun getAgenda(
            request: RequestAgendamate
        )

        fun setSchedule(
            request: RequestSetScheduleAgendamate
        )

        fun getBill(
            request: RequestBill
        )

        /**
         * Unlike the other requests, which take request objects, this one takes two plain
         * integers. Its result arrives as a list through
         * getMyAppointmentsSuccessfulNetworkingOutput.
         */
        fun getMyAppointments(
            request: Int,
            idCita: Int
        )

        fun cancelAppointment(
            request: RequestCancelAppointment
        )

        /**
         * Takes three separate integer identifiers, while denyProducts takes only a list of
         * product ids. Both report a GenericResponseStatus on success.
         */
        fun denyProduct(
            managerScheduleProducts: Int,
            managerScheduleId: Int,
            productId: Int
        )

        fun denyProducts(
            productId: List<Int>
        )
    }

    interface NetworkingOutput {

        fun getAgendaSuccessfulNetworkingOutput(
            data: ResponseManagerAvailable
        )

        fun getAgendaFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * The wrapped ResponseSetScheduleAgendamate is nullable, so a successful call may deliver
         * a GenericResponseTwo with no schedule inside.
         */
        fun setScheduleSuccessfulNetworkingOutput(
            data: GenericResponseTwo<ResponseSetScheduleAgendamate?>
        )

        fun setScheduleFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getMyAppointmentsSuccessfulNetworkingOutput(
            data: List<ResponseMyAppointments>
        )

        fun getMyAppointmentsFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * Success carries no payload, so the listener learns only that the cancellation succeeded.
         */
        fun cancelAppointmentSuccessfulNetworkingOutput()

        fun cancelAppointmentFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun denyProductSuccessfulNetworkingOutput(
            data: GenericResponseStatus
        )

        fun denyProductFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun denyProductsSuccessfulNetworkingOutput(
            data: GenericResponseStatus
        )

        fun denyProductsFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * Unlike the other callbacks, this pair has no NetworkingOutput suffix. The bill is
         * delivered as a plain String rather than a response model.
         */
        fun getBillSuccessfulOutput(
                data: String
        )

        fun getBillFailureOutput(
                code: Int,
                message: String?
        )
    }
}
