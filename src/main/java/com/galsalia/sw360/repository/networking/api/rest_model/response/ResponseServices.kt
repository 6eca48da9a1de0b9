/*
 * Describes one service parsed from JSON, with status and the two availability values kept as
 * integers under their Spanish keys.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseServices(
    var id:Int,
    @SerializedName("nombre") var name:String,
    @SerializedName("estado") var status:Int,
    @SerializedName("disp_usuario_final") var userFinalAvailability:Int,
    @SerializedName("disp_gestor") var promoterAvailability:Int,
)
