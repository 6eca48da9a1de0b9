/*
 * Carries request parameters as the single string field jsonParams.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request.common

data class BaseRequestBodyProximate(var jsonParams :String)
