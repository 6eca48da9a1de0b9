/*
 * Generic response holder with a payload of type T; every field is nullable and defaults to null.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response.common

data class GenericResponse<T>(
    var success: Boolean? = null,
    var error: Boolean? = null,
    var message: String? = null,
    var data: T? = null
)
