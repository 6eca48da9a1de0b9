/*
 * Holds one selectable option. Enabled and always_enabled are separate flags, and nothing here
 * links them.
 */
package com.galsalia.sw360.entity

data class AppointmentSelectOptionEntity(
    var id : Int,
    var title : String,
    var enabled : Boolean,
    var type : Int,
    var always_enabled : Boolean
)
