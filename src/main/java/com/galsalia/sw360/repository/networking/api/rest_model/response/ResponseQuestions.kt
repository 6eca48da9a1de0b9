package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

//PARSE FOR GSON MAPPED
data class ResponseQuestions (
    @SerializedName("idpregunta") var idpregunta: Int,
    @SerializedName("descripcion") var descripcion: String,
    @SerializedName("idcategoriapregunta") var idcategoriapregunta: Int,
    @SerializedName("orden") var orden: Int,
    @SerializedName("placeholder") var placeholder: String,
    @SerializedName("recomendar") var recomendar: String,
    @SerializedName("response") var response: String
)
