/*
 * Has the same fields as GenericResponseTwo, but data is typed Any?, so its payload has no fixed
 * type.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response.common

data class JsonReturn(
    var status: Boolean? = null,
    var codeStatus: String? = null,
    var message: String? = null,
    var data : Any?    = null
)
