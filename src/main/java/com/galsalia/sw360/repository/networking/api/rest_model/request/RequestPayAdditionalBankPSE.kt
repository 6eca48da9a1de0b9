/*
 * Holds a payment request in a mutable data class whose first ten fields match RequestPayBankPSE.
 * It adds sale, product and id fields, and its pseJson is a DataAdditionalPSE.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPayAdditionalBankPSE(
    var value: Int,
    var cardUuid: String,
    var description: String,
    var installments: Int,
    var clientId: Int,
    var docuemntNumber: String,
    var serviceId: Int,
    var walletValue: Int,
    var userId: Int,
    var idGestor: String,
    var idSede: Int,
    var saleData: SaleData,
    var products: List<Products>,
    var agenda_products_ids: List<Int>,
    var pseJson: DataAdditionalPSE
)
