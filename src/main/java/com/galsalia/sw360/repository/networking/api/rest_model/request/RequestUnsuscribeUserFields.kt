/*
 * Holds one value that Gson writes under the key estados_usuarios_id, not the property name.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

data class RequestUnsuscribeUserFields(
    @SerializedName(value = "estados_usuarios_id")
    var estadosUsuarios : Int
)
