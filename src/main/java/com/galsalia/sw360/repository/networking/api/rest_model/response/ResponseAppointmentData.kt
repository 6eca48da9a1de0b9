/*
 * Holds one appointment parsed by Gson from JSON with Spanish keys, and each @SerializedName maps
 * a key onto an English-named property.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * The flags inHome, inSede and cancelled stay raw integers, and both dates stay unparsed strings,
 * so callers must read their meaning themselves.
 */
data class ResponseAppointmentData(
    var id: Int,
    @SerializedName("en_casa")
    var inHome: Int,
    @SerializedName("en_sede")
    var inSede: Int,
    @SerializedName("cancelado")
    var cancelled: Int,
    @SerializedName("fecha_fin")
    var finalDate: String,
    @SerializedName("productos")
    var products: List<ResponseAppointmentProduct>,
    @SerializedName("descripcion")
    var description: String,
    @SerializedName("tipo_agenda")
    var scheduleType: Int,
    @SerializedName("fecha_inicio")
    var initialDate: String,
    @SerializedName("ejecucion_cita")
    var executionAppointment: List<ExecutionAppointment>
)
