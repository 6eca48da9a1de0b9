/*
 * Gson request body for one saved address: @SerializedName binds each English property to a
 * Spanish JSON key, and toString gives a short label.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestMyAddress(
    public var id: Int?,
    @SerializedName("nombre")
    public var name: String,
    @SerializedName("direccion")
    public var address: String,
    @SerializedName("info_adicional")
    public var extra_info: String,
    @SerializedName("indicaciones")
    public var indications: String,
    @SerializedName("tipo")
    public var type: Int,
    @SerializedName("latitud")
    public var latitude: Double,
    @SerializedName("longitud")
    public var longitude: Double,
    @SerializedName("seleccionado")
    public var isSelect: Int)
{
    /**
     * Joins only name and address, so name "Casa" and address "Calle 10" give "Casa - Calle 10".
     * Two entries with the same pair read alike.
     */
    override fun toString(): String {
        return "$name - $address"
    }
}
