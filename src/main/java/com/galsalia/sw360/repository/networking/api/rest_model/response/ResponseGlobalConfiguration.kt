/*
 * Carries one configuration parameter as a key, description and value, read by Gson from
 * snake_case JSON names.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class ResponseGlobalConfiguration(var id: Int?, @SerializedName("key_parametro") var keyParameter: String?, 
                                       @SerializedName("descripcion_parametro") var descriptionParameter: String?, 
                                       @SerializedName("valor_parametro") var valueParameter: String?)
