/*
 * Carries version data read from JSON, and Gson maps keys such as plataforma and url_store onto
 * these properties.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves null rather than failing.
 */
data class ResponseVersionNumber(
    var id: Int?,
    @SerializedName("aplicacion")
    var aplication: String?,
    var store: String?,
    @SerializedName("date_version")
    var dateVersion: String?,
    @SerializedName("plataforma")
    var plataform: String?,
    @SerializedName("msg_version")
    var messageVersion: String?,
    @SerializedName("msg_aplicacion")
    var messageAplication: String?,
    @SerializedName("url_store")
    var urlStore: String?
)
