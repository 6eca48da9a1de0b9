/*
 * Generic response with status, codeStatus and message fields, and a payload of type T; all fields
 * default to null.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response.common

data class GenericResponseTwo<T>(
    var status: Boolean? = null,
    var codeStatus: String? = null,
    var message: String? = null,
    var data: T? = null
)
