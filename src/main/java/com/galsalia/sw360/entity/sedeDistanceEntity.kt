/*
 * Holds a numeric id paired with a distance value as a double.
 */
package com.galsalia.sw360.entity

data class sedeDistanceEntity (
    var id: Int,
    var distance: Double
)
