/*
 * Holds one site record parsed by Gson from the JSON keys named in each @SerializedName, and
 * implements Parcelable through @Parcelize so the object can travel in a Bundle or Intent;
 * toString yields only the name.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties, so any property
 * added here must be a type it can write; addAddress is the only one declared nullable.
 */
@Parcelize
data class ResponseSedeId (
    @SerializedName("id")
    var id: Int,
    @SerializedName("codigo")
    var code: String,
    @SerializedName("xtracking_id")
    var xtrackingId: Int,
    @SerializedName("nombre")
    var name: String,
    @SerializedName("id_franquicia")
    var idFranchise: Int,
    @SerializedName("id_pais")
    var idCountry: Int,
    @SerializedName("id_departamento")
    var idDepartament: Int,
    @SerializedName("id_ciudad")
    var idCity: Int,
    @SerializedName("zona")
    var zone: String,
    @SerializedName("id_lista_precio")
    var idListPrice: Int,
    @SerializedName("rf_num")
    var rfNum: Double,
    @SerializedName("rf_fecha")
    var rfDate: String,
    @SerializedName("rf_vigencia")
    var rfVigency: Int,
    @SerializedName("rf_fecha_ven")
    var rfDateVen: String,
    @SerializedName("rf_num_aut_desde")
    var rfNumAutFrom: Int,
    @SerializedName("rf_num_aut_hasta")
    var rfNumAutUntil: Int,
    @SerializedName("rf_prefijo")
    var rfPrefix: String,
    @SerializedName("rf_num_aut_actual")
    var rfNumAutNow: Int,
    @SerializedName("direccion")
    var address: String,
    @SerializedName("direccion_adicional")
    var addAddress: String?,
    @SerializedName("telefono")
    var phone: String,
    @SerializedName("estado")
    var state: Int
): Parcelable {


    /**
     * Replaces the generated data class string listing every field, so anything showing this
     * object through toString displays just its name.
     */
    override fun toString(): String {
        return name
    }
}
