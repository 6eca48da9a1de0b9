/*
 * Holds one card's id, name, number, year, month and security number, plus an Int active flag and
 * a boolean favorite flag.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponseMyCards (
    var id: Int,
    var name: String,
    var cardNumber: String,
    var active: Int,
    var favorite: Boolean,
    var year: String,
    var month: String,
    var securityNumber: String
)
