/*
 * Carries a response whose only content is the string dataReturn.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class SaleDataScheduleResponse(
    var dataReturn: String
)
