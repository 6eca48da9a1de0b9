/*
 * Holds one bank record read from JSON by Gson, with each @SerializedName mapping a JSON key onto
 * the property of the same spelling.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class BankPSE (
    @SerializedName("id")
    var id : Int,
    @SerializedName("nombre")
    var nombre : String,
    @SerializedName("codigoach")
    var codigoach : String,
    @SerializedName("estado")
    var estado : Boolean,
    @SerializedName("createdat")
    var createdat : String,
    @SerializedName("updatedat")
    var updatedat : String
)
