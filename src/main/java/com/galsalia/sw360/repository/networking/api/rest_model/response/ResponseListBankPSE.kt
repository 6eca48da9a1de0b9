/*
 * Wraps a Gson-parsed response that lists BankPSE entries together with a message and separate
 * success and error flags.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseListBankPSE(@SerializedName("message") var message: String,
                               @SerializedName("success") var success: Boolean,
                               @SerializedName("error") var error: Boolean,
                               @SerializedName("data") var data: List<BankPSE>)
