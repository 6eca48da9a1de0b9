/*
 * Immutable payer and bank details for a PSE payment. Because cellphone is a Long, any leading
 * zeros or symbols in the number cannot be kept.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class DataAdditionalPSE(
    val amount: Int,
    val personType: String,
    val identificationType: Int,
    val document: String,
    val email: String,
    val names: String,
    val lastNames: String,
    val cellphone: Long,
    val address: String,
    val bankCode: String,
    val bankName: String,
    val ip: String,
    val additionalData: AdditionalData
)
