/*
 * Holds the card record that Gson builds from a registration response; each property reads the
 * JSON key of the same name, snake_case included, except typeObject.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponsePostRegisterCard(
        @SerializedName("object")
        var typeObject: String,
        var uuid: String,
        var type: String,
        var token: String,
        var brand: String,
        var country: String,
        var holder: String,
        var bin: Int,
        var last4: String,
        var expire_month: String,
        var expire_year: String,
        var is_saved: Boolean,
        var additional: String,
        var bank: String,
        var prepaid: String,
        var validation_date: String,
        var creation_date: String
)
