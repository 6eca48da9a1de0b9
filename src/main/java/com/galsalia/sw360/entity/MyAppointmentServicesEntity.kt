/*
 * Holds one appointment service's name, price and duration text, with an optional itemsSnail list;
 * price and duration have default text.
 */
package com.galsalia.sw360.entity

data class MyAppointmentServicesEntity(
    var name: String,
    var money: String = "$15.000",
    var hour: String = "1h",
    var itemsSnail: List<SnailEntity>? = null
)
