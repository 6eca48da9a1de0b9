package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * Defines a regular post request for updating the favorite card.
 */
data class RequestPostUpdateFavoriteCard(
    var clientId: Int,
    var uuid: String,
    var token: String
)
