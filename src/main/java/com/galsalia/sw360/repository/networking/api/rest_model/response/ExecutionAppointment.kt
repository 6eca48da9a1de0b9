/*
 * Carries one appointment execution record from JSON, mapping snake_case keys onto camelCase
 * properties, and is Parcelable so instances can travel in an Intent or Bundle.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExecutionAppointment(
    var id: Int,
    @SerializedName("agenda_gestores_id")
    var managerScheduleId : Int,
    @SerializedName("fecha_registro")
    var registerDate : String?,
    @SerializedName("ejecutado")
    var excuted : Int ,
    @SerializedName("estados_proceso_id")
    var processStatusId : Int,
    @SerializedName("estados_proceso_descripcion")
    var processStatusDescription : String,
    @SerializedName("estados_proceso_orden")
    var processStatusOrden : Int,
    @SerializedName("estados_proceso_estado")
    var processStatusStatus : Int
): Parcelable
