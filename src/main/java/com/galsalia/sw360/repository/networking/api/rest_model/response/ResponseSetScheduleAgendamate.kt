/*
 * Holds a schedule record parsed from JSON: the day, ids, client and site details, plus a nested
 * venta object that Gson parses into SaleDataScheduleResponse.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseSetScheduleAgendamate(
    @SerializedName("dia_agendamiento") var scheduleDay:String,
    @SerializedName("gestor_id") var managementId:Int,
    @SerializedName("venta") var sale:SaleDataScheduleResponse,
    @SerializedName("agendamate_agenda_id") var scheduleId:Int,
    @SerializedName("nombre_sede") var sedeName:String,
    @SerializedName("email_cliente") var clientEmail:String,
    @SerializedName("direccion_casa") var addressHome:String,
    @SerializedName("direccion_sede") var addressSede:String,
    @SerializedName("nombre_cliente") var clientName:String,
)
