/*
 * Holds one request line item; every amount, quantity and identifier is a mutable string.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * As a data class, items with identical field values compare equal.
 */
data class Item(
    var valor_subtotal: String,
    var gestor_id: String,
    var valor_iva: String,
    var producto_id: String,
    var valor_total: String,
    var cantidad: String,
    var producto_interno_id: String,
    var por_descuento: String,
    var valor_descuento: String,
    var facturado: String,
    var id: String,
)
