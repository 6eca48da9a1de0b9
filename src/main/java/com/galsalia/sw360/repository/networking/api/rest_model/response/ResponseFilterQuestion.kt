/*
 * Maps a JSON record pairing a question id with a poll id, using Gson's serialized names.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

data class ResponseFilterQuestion(var id: Int, @SerializedName("idpregunta") var idQuestion: Int, @SerializedName("idencuesta") var idPoll: Int)
