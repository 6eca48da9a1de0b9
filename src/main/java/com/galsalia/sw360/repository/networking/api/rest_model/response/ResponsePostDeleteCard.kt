/*
 * Carries a reply's success and error flags together with its message text.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponsePostDeleteCard(
    var success: Boolean,
    var error: Boolean,
    var message: String
)
