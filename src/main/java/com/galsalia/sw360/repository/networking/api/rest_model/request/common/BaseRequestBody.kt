/*
 * Wraps a parameter payload of any type T with hash and device blocks, which Gson serializes under
 * the annotated JSON keys.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request.common

import com.google.gson.annotations.SerializedName

data class BaseRequestBody<T>(@SerializedName("Hash")  var hash :BaseRequestPropertyHash,
                              @SerializedName("Dispositivo")  var device : BaseRequestPropertyDevice,
                              @SerializedName("Parametros") var parameters : T)
