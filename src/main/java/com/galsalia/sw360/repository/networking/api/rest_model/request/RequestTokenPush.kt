/*
 * Holds a push token with its platform and identifier, all required strings.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestTokenPush(
    var token : String,
    var platform : String,
    var identifier : String
)
