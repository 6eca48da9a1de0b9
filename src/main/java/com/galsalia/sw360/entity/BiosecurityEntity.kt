/*
 * Single nullable biosecurity string, defaulting to null when omitted.
 */
package com.galsalia.sw360.entity

data class BiosecurityEntity(
    var biosecurity: String? = null
)
