/*
 * Holds the inputs of one payment request, with sale details and the products it covers.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * Properties are vars, so they can change after construction.
 */
data class RequestPaymentAdditionalProducts(
        var value:Int,
        var cardUuid:String,
        var description:String,
        var installments:String,
        var clientId:String,
        var docuemntNumber:String,
        var serviceId:String,
        var idGestor:String,
        var idSede:Int,
        var userId:Int,
        var saleData: SaleData,
        var products:List<Products>,
        var agenda_products_ids:List<Int>
)
