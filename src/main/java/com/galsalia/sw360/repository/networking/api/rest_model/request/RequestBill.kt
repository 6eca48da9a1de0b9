/*
 * Request model holding only the Int idFactura.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestBill(
    var idFactura: Int
)
