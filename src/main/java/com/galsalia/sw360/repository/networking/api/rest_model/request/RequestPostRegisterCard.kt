/*
 * Pairs an integer client id with a client identification string.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPostRegisterCard(
        var clientId:Int,
        var clientIdentification:String
)
