/*
 * Gson fills this price entry from a JSON object with Spanish keys, renaming each to an English
 * property through SerializedName.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponsePrice(
    @SerializedName("productoId")
    var id: Int,
    @SerializedName("ciudadId")
    var idCity: Int,
    @SerializedName("duracion")
    var duration: Int,
    @SerializedName("precio")
    var price: Double
)
