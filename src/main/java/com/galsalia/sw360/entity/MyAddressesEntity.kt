/*
 * Pairs a search query with an optional current address and an optional chosen address.
 */
package com.galsalia.sw360.entity

data class MyAddressesEntity(
    var query:String,
    var currentAddress:MyAddressesDescriptionEntity?,
    var addressSelected:MyAddressesDescriptionEntity?
)
