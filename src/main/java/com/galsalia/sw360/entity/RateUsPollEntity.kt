/*
 * Holds one poll question record as a mutable data class with eight required fields and no
 * defaults.
 */
package com.galsalia.sw360.entity

data class RateUsPollEntity(
    var idpregunta: Int,
    var descripcion: String,
    var idcategoriapregunta: Int,
    var orden: Int,
    var placeholder: String,
    var recomendar: String,
    var response: String,
    var comments: String
)
