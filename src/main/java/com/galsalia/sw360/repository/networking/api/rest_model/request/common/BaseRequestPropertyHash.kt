package com.galsalia.sw360.repository.networking.api.rest_model.request.common

/**
 * The "Hash" part of BaseRequestBody. No request of the app builds one, so it holds no fields.
 */
class BaseRequestPropertyHash
