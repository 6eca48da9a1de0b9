/*
 * Groups city and sede response lists with an optional current place and selected sede.
 */
package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede

/**
 * Every field has a default, so SedeEntity() starts with empty lists and nulls.
 */
data class SedeEntity(
    var cities: List<ResponseCity> = arrayListOf(),
    var sedes: List<ResponseSede> = arrayListOf(),
    var currentPlace: MyAddressesDescriptionEntity? = null,
    var sedeSelected: ResponseSede? = null
)
