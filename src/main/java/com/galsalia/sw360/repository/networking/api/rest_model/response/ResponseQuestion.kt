/*
 * Gson builds one question from JSON, renaming the Spanish keys; id, placeholder, response and
 * comments keep their JSON names unchanged.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseQuestion(
        var id: Int,
        @SerializedName("descripcion")
        var question: String,
        @SerializedName("idcategoriapregunta")
        var idCategory: Int,
        @SerializedName("orden")
        var order: Int,
        var placeholder: String,
        var response: String,
        var comments: String
)
