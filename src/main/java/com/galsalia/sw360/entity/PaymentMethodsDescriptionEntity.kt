/*
 * Nullable code with month and year typed as Number, so any numeric type fits.
 */
package com.galsalia.sw360.entity

data class PaymentMethodsDescriptionEntity(
    var code: String?,
    var month: Number?,
    var year: Number?
)
