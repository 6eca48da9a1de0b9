/*
 * Wraps a table name and its field values, with an id defaulting to 0.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestUnsuscribeUser(
    var table : String,
    var fields : RequestUnsuscribeUserFields,
    var id : Int = 0
)
