/*
 * Appointment payment result without SerializedName annotations, so Gson mapping needs JSON keys
 * equal to these property names, and cardSource defaults to null.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponsePaymentAppointment (
    var orderUuid: String,
    var transactionUuid: String,
    var amount: Int,
    var orderStatus: String,
    var service: String,
    var clientUuid: String,
    var installments: Int,
    var customer: String,
    var operative: String,
    var transactionStatus: String,
    var transactionDate: String,
    var cardSource: Source? = null
)
