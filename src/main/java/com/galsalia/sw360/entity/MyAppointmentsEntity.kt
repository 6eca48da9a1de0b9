/*
 * Bundles the appointment response list, a MyAppointmentsData list, the selected entry and an
 * isNext flag, all nullable and defaulting to null.
 */
package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments

data class MyAppointmentsEntity(
    var responseMyAppointments: List<ResponseMyAppointments>? = null,
    var myAppointmentsData: List<MyAppointmentsData>? = null,
    var myAppointmentSelected: MyAppointmentsData? = null,
    var isNext: Boolean? = null
)
