/*
 * Request model carrying site ids, a date, a service time, an in-home flag and service ids.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestAgendamate(
    var idSedeList: List<Int>,
    var date: String,
    val serviceTime: Int,
    var inHome: Boolean,
    @SerializedName("idServicios")
    var serviceIds: List<Int>,
)
