/*
 * Identifies a card by uuid, with string client id and document number.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPostDeleteCard(
        var clientId:String,
        var cardUuid:String,
        var documentNumber:String
)
