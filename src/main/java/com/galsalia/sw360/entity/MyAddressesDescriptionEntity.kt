/*
 * Holds one place as nullable fields: its id, address text, display name and map coordinates.
 */
package com.galsalia.sw360.entity

import com.google.android.gms.maps.model.LatLng

data class MyAddressesDescriptionEntity(
    var placeId:String?,
    var address:String?,
    var placeName:String?,
    var latLng: LatLng?
)
