/*
 * Models a payment card source read from JSON, with its brand, holder, BIN, last four digits,
 * expiry and dates.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class Source(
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
    var is_saved: Boolean,
    var expire_month: String,
    var expire_year: String,
    var additional: String,
    var bank: String,
    var prepaid: String,
    var validation_date: String,
    var creation_date: String
)
