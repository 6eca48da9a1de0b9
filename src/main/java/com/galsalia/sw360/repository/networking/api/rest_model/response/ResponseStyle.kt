/*
 * Models one style entry read from JSON, where Gson fills name and status from the keys nombre and
 * estado.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can go into a Bundle.
 */
@Parcelize
data class ResponseStyle(
    var id: Int,
    var idProduct: Int?,
    var url : String,
    var code : String?,
    var selected: Boolean,
    @SerializedName("nombre")
    var name: String,
    @SerializedName("estado")
    var status: Int
): Parcelable
