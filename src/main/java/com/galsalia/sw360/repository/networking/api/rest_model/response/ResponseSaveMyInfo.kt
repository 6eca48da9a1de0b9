package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

//PARSE FOR GSON MAPPED
data class ResponseSaveMyInfo(
        @SerializedName("id_cliente") var idClient: Int,
        @SerializedName("id_usuario") var idUser: Int,
        @SerializedName("mensaje") var message: String
)
