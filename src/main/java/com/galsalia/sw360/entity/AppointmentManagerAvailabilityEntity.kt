/*
 * Carries one availability record as a mutable data class with no logic. The time appears both in
 * hourAvailability and as float hour and minute fields, and nothing here keeps them in step.
 */
package com.galsalia.sw360.entity

data class AppointmentManagerAvailabilityEntity(
    var id : Int,
    var hourAvailability : String,
    var idGestor : Int,
    var name : String,
    var lastName : String,
    var complete_name : String,
    var name_sede : String,
    var initHourInt : Float,
    var finalHourInt : Float,
    var initMinutInt : Float,
    var finalMinutInt : Float,
    var scheduleDateA : String,
    var scheduleDateB : String,
    var idSede : Int,
    var addressUser : String,
    var type: Int,
    var transferTime: Int,
    var cantServicios: Int,
    var calificacionProm: String,
    var profileImageUrl: String
)
