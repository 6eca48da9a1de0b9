/*
 * Holds a basic payment request's ten values in a mutable data class. Its pseJson takes a DataPSE
 * rather than a DataAdditionalPSE.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPayBankPSE(
    var value: Int,
    var cardUuid: String,
    var description: String,
    var installments: Int,
    var clientId: Int,
    var docuemntNumber: String,
    var serviceId: Int,
    var walletValue: Int,
    var userId: Int,
    var pseJson: DataPSE
)
