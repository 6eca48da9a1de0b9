/*
 * Holds a city and its country, read from JSON keys that differ from ResponseCity's; toString
 * returns only the name.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseCityXtracking(
    @SerializedName("idCiudad")
    var id: Int,
    @SerializedName("nombreCiudad")
    var name: String,
    @SerializedName("paisCiudad")
    var country: String
){
    override fun toString(): String {
        return name
    }
}
