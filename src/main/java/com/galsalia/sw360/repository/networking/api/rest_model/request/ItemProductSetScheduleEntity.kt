/*
 * Request model for one scheduled product line; every field, including the amounts and the
 * quantity, is a String.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * Callers must turn numeric values into text before building it, since no field takes a number.
 */
data class ItemProductSetScheduleEntity(
    var gestor_id: String,
    var facturado: String,
    var valor_subtotal: String,
    var producto_interno_id: String,
    var valor_total: String,
    var producto_id: String,
    var por_descuento: String,
    var valor_descuento: String,
    var valor_iva: String,
    var cantidad: String,
    var id: String
)
