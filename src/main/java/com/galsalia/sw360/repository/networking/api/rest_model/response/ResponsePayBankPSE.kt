/*
 * Gson model of the bank-payment reply, with a message, success and error flags, and the nested
 * details in data.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponsePayBankPSE (
    @SerializedName("message")
    var message: String,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("error")
    var error: Boolean,

    @SerializedName("data")
    var data: ResponsePayBankPSE2
)
