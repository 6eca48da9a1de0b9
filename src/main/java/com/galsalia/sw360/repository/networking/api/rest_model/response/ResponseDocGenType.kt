/*
 * Plain data holder for an id, abrev and label.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponseDocGenType(var id: Int, var abrev: String, var label: String) {
    /**
     * Returns only label, so string conversion shows that text alone.
     */
    override fun toString(): String {
        return label
    }
}
