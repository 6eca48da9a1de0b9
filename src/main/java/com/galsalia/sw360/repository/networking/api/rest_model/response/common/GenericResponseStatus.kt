/*
 * Top-level response in which Gson reads the JSON key "data_return" into dataReturn, which holds a
 * DataReturn.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response.common

import com.google.gson.annotations.SerializedName

data class GenericResponseStatus(
    @SerializedName("data_return")
    var dataReturn: DataReturn
)
