/*
 * Mutable holder for one scheduling request: date, hour range, client, sede, gestor, address, home
 * or reservation flags, products and sale data.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * None of the seventeen properties has a default, so callers supply all of them; copy() keeps the
 * same products list instance.
 */
data class RequestSetScheduleAgendamate(
    var isFavorit : Int,
    var date: String,
    var description: String,
    var initHour : String,
    var finalHour : String,
    var clientId : Int,
    var idSede : Int,
    var isInHome : Boolean,
    var idGestor : Int,
    var addressId : Int,
    var isReservation : Boolean,
    var products : MutableList<ProductsSetScheduleEntity>,
    var saleData : SaleDataProductSetScheduleEntity ,
    var platform : Int,
    var userId : Int,
    var nameGestor: String,
    var reschedulingType: Int
)
