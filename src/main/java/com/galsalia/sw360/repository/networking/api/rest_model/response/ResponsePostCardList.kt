/*
 * Holds one card record with properties that match JSON keys by name, except typeObject, which
 * Gson binds to the "object" key because object is a reserved keyword in Kotlin.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponsePostCardList(
    @SerializedName("object")
    var typeObject: String,
    var bank: String,
    var uuid: String,
    var type: String,
    var brand: String,
    var country: String,
    var holder: String,
    var bin: Int,
    var last4: String,
    var expire_month: String,
    var expire_year: String,
    var token: String,
    var additional: String,
    var is_saved: Boolean,
    var creation_date: String
)
