/*
 * Request model nesting an ItemProductSetScheduleEntity under an Int id and a list of colors.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * Here colors is non-null and id is an Int, unlike in Products.
 */
data class ProductsSetScheduleEntity(
    var id: Int,
    var colors: List<Int>,
    var item: ItemProductSetScheduleEntity
)
