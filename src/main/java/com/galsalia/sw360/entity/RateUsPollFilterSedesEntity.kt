/*
 * Mutable data class with id, an idpregunta typed as String, and idencuesta.
 */
package com.galsalia.sw360.entity

data class RateUsPollFilterSedesEntity(
    var id: Int,
    var idpregunta: String,
    var idencuesta: Int
)
