/*
 * Pairs a user with an identifier; the explicit Gson keys stay fixed even if the properties are
 * renamed.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestTokenPushByUser(
    @SerializedName(value = "user")
    var user : String,
    @SerializedName(value = "identifier")
    var identifier : String
)
