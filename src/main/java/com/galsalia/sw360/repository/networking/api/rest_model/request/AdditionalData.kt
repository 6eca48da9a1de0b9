/*
 * Nested in DataAdditionalPSE as additionalData, holding user, service, client and wallet values.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class AdditionalData(
    val userId: String,
    val serviceId: Int,
    val clientId: Int,
    val walletValue: Int
)
