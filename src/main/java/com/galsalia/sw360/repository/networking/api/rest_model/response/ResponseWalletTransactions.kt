/*
 * Holds one wallet transaction entry read from a JSON response, with its type, date, hour and
 * price all kept as strings rather than parsed values.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseWalletTransactions(
    @SerializedName("")
    var typeTransaction: String,
    @SerializedName("")
    var date: String,
    @SerializedName("")
    var hour: String,
    @SerializedName("")
    var price: String
)
