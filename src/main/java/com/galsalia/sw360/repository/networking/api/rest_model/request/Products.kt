/*
 * Request model pairing an Item with a String id and an optional list of Int colors.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * Here colors may be null, unlike in ProductsSetScheduleEntity.
 */
data class Products(
    var colors: List<Int>?,
    var id: String,
    var item: Item
)
