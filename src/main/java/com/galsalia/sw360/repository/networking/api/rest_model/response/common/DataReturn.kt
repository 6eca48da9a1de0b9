/*
 * Holds the optional JsonReturn that GenericResponseStatus nests under its dataReturn field.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response.common

data class DataReturn(
    var jsonReturn: JsonReturn?
)
