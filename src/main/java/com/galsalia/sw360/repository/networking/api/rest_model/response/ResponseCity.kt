/*
 * Holds a city and its department id; toString returns only the name, so converting it to a string
 * shows just that.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseCity(
    var id: Int,
    @SerializedName("nombre")
    var name: String = "Ciudad",
    @SerializedName("id_departamento")
    var idDepartment: Int
){
    override fun toString(): String {
        return name
    }
}
