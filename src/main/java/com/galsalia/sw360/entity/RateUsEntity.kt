package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking

/**
 * Only the appointment and push data may be omitted, and they default to null. copy() is shallow,
 * so a copy shares these lists and changes to selectedExperiencie show through both.
 */
data class RateUsEntity(var type: Int,
                        var selectedExperiencie: MutableList<RateUsExperiencieEntity>,
                        var poll: List<ResponseQuestion>,
                        var cities: List<ResponseCityXtracking>,
                        var sedes: List<ResponseSedeXtracking>,
                        var idCitySelected: Int,
                        var citySelected: String,
                        var idSedeSelected: Int,
                        var countrySeleted: String,
                        var sedeSelected: String,
                        var from: String,
                        var npsresponse: Int,
                        var npscomments: String,
                        var myAppointmentsSelected: MyAppointmentsData? = null,
                        var dataPush: PushNotificationActionData? = null)
