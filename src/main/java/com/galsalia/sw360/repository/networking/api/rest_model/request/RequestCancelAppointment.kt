/*
 * Request model pairing a serviceId with a userId, both Ints.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

data class RequestCancelAppointment(
    var serviceId: Int,
    var userId: Int
)
