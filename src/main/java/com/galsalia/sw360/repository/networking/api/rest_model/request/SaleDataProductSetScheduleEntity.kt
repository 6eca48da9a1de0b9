/*
 * Holds the same five integer fields as SaleData, declared in a different constructor order.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class SaleDataProductSetScheduleEntity(var totalValue: Int, var businessName: Int,
                                            var subTotal: Int, var totalPay: Int, var taxValue: Int)
