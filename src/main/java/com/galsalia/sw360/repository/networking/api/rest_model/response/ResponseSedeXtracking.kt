/*
 * Holds one site record parsed from JSON: Gson maps each Spanish key named in SerializedName onto
 * its English property, while id is read under its own name.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseSedeXtracking(
    var id:Int,
    @SerializedName("nombre") var name:String,
    @SerializedName("ciudad") var city:String,
    @SerializedName("pais") var country:String,
    @SerializedName("direccion") var address:String,
    @SerializedName("telefono") var phoneNumber:String,
    @SerializedName("telefono1") var phoneNUmber1:String,
    @SerializedName("tipo_tienda") var storeType:String,
    @SerializedName("zona") var zone:String,
    @SerializedName("marca") var brand:String,
    @SerializedName("id_usuario") var userId:Int,
    @SerializedName("activo") var active:Int,
    @SerializedName("id_region") var regionId:Int,
) {
    /**
     * Only the name is returned, so any view that renders items through toString shows just the
     * site name.
     */
    override fun toString(): String {
        return name
    }
}
