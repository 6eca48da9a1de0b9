/*
 * All three properties default to null, so no-argument construction works.
 */
package com.galsalia.sw360.entity

data class AuxiliaryVariables(
    var from: String? = null,
    var isSavePaymentMethodIntent: Boolean? = null,
    var isSuccessfulSave: Boolean? = null
)
