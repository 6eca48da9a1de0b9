/*
 * With Gson, the JSON key nombre maps into property name.
 */
package com.galsalia.sw360.entity

import com.google.gson.annotations.SerializedName

data class HomeSedeXtrackingGlobalParametersEntity(
    var id: Int,
    @SerializedName("nombre")
    var name: String
)
