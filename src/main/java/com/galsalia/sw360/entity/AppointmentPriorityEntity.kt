/*
 * Pairs a titled priority and its enabled flag with its list of option entities.
 */
package com.galsalia.sw360.entity

data class AppointmentPriorityEntity(
    var id: Int,
    var title: String,
    var enabled : Boolean,
    var list_options : List<AppointmentSelectOptionEntity>,
    var type : Int
)
