/*
 * Holds the integer inputs and card id of one appointment payment, including a wallet value.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestPaymentAppointment(
        var value:Int,
        var cardUuid:String,
        var description:String,
        var installments:Int,
        var clientId:Int,
        var docuemntNumber:Int,
        var serviceId:Int,
        var walletValue:Int,
        var userId:Int

)
