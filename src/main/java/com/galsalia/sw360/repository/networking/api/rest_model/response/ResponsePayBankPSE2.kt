/*
 * Gson model of the nested payment payload, whose JSON keys are upper-case, with DATA mapped to
 * PayBankPSE.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponsePayBankPSE2 (
    @SerializedName("MESSAGE")
    var message: String,
    @SerializedName("STATUS")
    var status: Boolean,
    @SerializedName("ID")
    var id: String,

    @SerializedName("DATA")
    var data: PayBankPSE
)
