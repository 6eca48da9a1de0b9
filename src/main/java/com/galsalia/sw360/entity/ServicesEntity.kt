/*
 * Bundles style, category and service response lists with selection state in one mutable data
 * class.
 */
package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle

/**
 * All eight fields are required, and selectNail and selectedNail share the type
 * List<ResponseStyle>, while servicesSelected, firstTime and auxSelectedNail are plain Ints.
 */
data class ServicesEntity(
    var selectNail: List<ResponseStyle>,
    var selectedNail: List<ResponseStyle>,
    var category: List<ResponseCategory>,
    var services: List<ResponseServices>,
    var servicesSelected: Int,
    var categorySelected: List<ResponseCategory>,
    var firstTime: Int,
    var auxSelectedNail: Int
    )
