/*
 * Carries five mutable integer sale fields in a data class with generated equals and copy.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class SaleData(var businessName: Int,
                    var subTotal: Int,
                    var taxValue: Int,
                    var totalValue: Int,
                    var totalPay: Int)
