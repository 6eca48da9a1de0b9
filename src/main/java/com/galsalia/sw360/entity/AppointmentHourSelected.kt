/*
 * Holds a chosen start and end hour and minute; the constructor takes final minute before final
 * hour.
 */
package com.galsalia.sw360.entity

data class AppointmentHourSelected(
    var initHourSelected: Int,
    var initMinutSelected: Int,
    var finalMinutSelected: Int,
    var finalHourSelected: Int
)
