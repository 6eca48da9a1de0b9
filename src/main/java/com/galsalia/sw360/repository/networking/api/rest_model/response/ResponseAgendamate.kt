/*
 * Holds one schedule result as mutable properties, giving start and end times both as numbers and
 * as strings, plus a second end time, two dates and service, rating and image details.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponseAgendamate(
    var initHour : Int,
    var initMinute: Int,
    var finalHour: Int,
    var finalMinute: Int,
    var initHourString : String,
    var finalHourString: String,
    var finalHour2: Int,
    var finalMinute2: Int,
    var finalHourString2: String,
    var totalMinutes: Int,
    var scheduleDateA: String,
    var scheduleDateB: String,
    var transferTime: Int,
    var cantidad_servicios: Int,
    var calificacion_promedio: String,
    var profile_image_url: String
)
