/*
 * Models one category or product entry from a JSON response, with price, duration, list and sede
 * data, plus fields for selection state, quantity and the styles held in selectedNail.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * Properties from id onward have no SerializedName, so Gson reads them from JSON keys spelled
 * exactly like the property names; homePrice and description are the only nullable annotated
 * fields.
 */
data class ResponseCategory(
    @SerializedName("nombre")
    var title: String,
    @SerializedName("duracion_servicio")
    var time: Int,
    @SerializedName("tipo_producto_id")
    var idProducType: Int,
    @SerializedName("utilidad")
    var utility: Float,
    @SerializedName("categoria_producto_id")
    var idProductCategory: Int,
    @SerializedName("agendable")
    var programmable: Int,
    @SerializedName("estado")
    var state: Int,
    @SerializedName("id_lista")
    var idList: Int,
    @SerializedName("id_sede")
    var idSede: Int,
    @SerializedName("nombre_lista")
    var listName: String,
    @SerializedName("sede")
    var sede: String,
    @SerializedName("id_producto")
    var idProduct: Int,
    @SerializedName("tipo")
    var typeS: String,
    @SerializedName("tiene_unas")
    var nail: Int,
    @SerializedName("precio")
    var price: Int,
    @SerializedName("precio_casa")
    var homePrice: Int?,
    @SerializedName("descripcion")
    var description: String?,
    var id:Int,
    var select :Boolean,
    var desc : String?,
    var price_desc : String?,
    var type : Int,
    var sku : String,
    var selectedNail : List<ResponseStyle>,
    var cant:Int
)
