/*
 * Holds one manager entry from a JSON list response, with that manager's schedule nested as a list
 * of ResponseAgendamate objects and the sede name kept alongside.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class OriginalListResponseManagerAvailable(
    var id: Int,
    var nit: String,
    @SerializedName("nombres")
    var name: String,
    @SerializedName("id_sede")
    var idSede: Int,
    @SerializedName("apellidos")
    var lastName: String,
    @SerializedName("correo")
    var email : String,
    @SerializedName("fecha_contrato")
    var contractDate : String,
    @SerializedName("direccion")
    var address : String,
    @SerializedName("celular")
    var phoneNumber : String,
    @SerializedName("num_fact_actual")
    var actualFactNum : String,
    @SerializedName("estado")
    var state : Int,
    @SerializedName("agenda")
    var schedule : List<ResponseAgendamate>,
    @SerializedName("nombreSede")
    var sedeName : String
)
