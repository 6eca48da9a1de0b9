/*
 * Pairs an integer client id with a document number string.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPostCardList(
        var clientId:Int,
        var documentNumber:String
)
