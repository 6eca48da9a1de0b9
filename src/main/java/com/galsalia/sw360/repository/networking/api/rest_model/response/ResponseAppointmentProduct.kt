/*
 * Describes one product or service line inside an appointment. Gson fills it from JSON with
 * Spanish keys, and it is Parcelable so that it can be passed between Android components in an
 * Intent or Bundle.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseAppointmentProduct(var id: Int,
                                      @SerializedName("colores")
                                      var colors: List<ResponseStyle>?,
                                      @SerializedName("tipo")
                                      var type: Int,
                                      @SerializedName("nombre")
                                      var productName: String,
                                      @SerializedName("cantidad")
                                      var amount: String,
                                      @SerializedName("facturado")
                                      var registered: String,
                                      @SerializedName("valor_iva")
                                      var ivaTotal: Int,
                                      @SerializedName("producto_id")
                                      var productId: Int,
                                      @SerializedName("valor_subtotal")
                                      var subtotal: Int,
                                      @SerializedName("valor_total")
                                      var total: Int,
                                      @SerializedName("valor_descuento")
                                      var discountTotal: Int,
                                      @SerializedName("duracion_servicio")
                                      var productDuration: Int,
                                      @SerializedName("agenda_gestores_id")
                                      var managerScheduleId: String,
                                      @SerializedName("tipo_descripcion")
                                      var descriptionType: String,
                                      var isDeny: Int = 0) : Parcelable
