/*
 * Holds one banner image entry decoded by Gson, with each JSON key mapped to a Kotlin property
 * through its SerializedName annotation.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseBannerImage
    (
    @SerializedName("id")
    var id: Int,
    @SerializedName("estado")
    var estado: Int,
    @SerializedName("orden")
    var orden: Int,
    @SerializedName("redirect_to")
    var redirectTo: String,
    @SerializedName("link")
    var link: String
)
