/*
 * Gson fills this payment response from JSON, matching each property to the key in its
 * SerializedName annotation; only errorDetails is declared nullable.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class PayBankPSE(
    @SerializedName("returnCode") var returnCode: String,
    @SerializedName("errorDetails") var errorDetails: String?,
    @SerializedName("trazabilityCode") var trazabilityCode: String,
    @SerializedName("pseURL") var pseURL: String,
    @SerializedName("transactionCycle") var transactionCycle: Int
)
