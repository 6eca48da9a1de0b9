/*
 * Holds the whole state of one appointment booking in a single mutable object: chosen services and
 * priorities, manager availability, style and category lists with their selections, addresses,
 * cities and sedes with the chosen ids and indexes, the date, start hour, total time and
 * observations. Plain lists keep the options returned in response models, and parallel id, index
 * and name fields record which option was picked. The class does no checking of its own, so
 * keeping an id, its index and its name string in step is left to whoever assigns them.
 */
package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle

/**
 * No property has a default, so every value must be passed at construction, and only the eight
 * types marked with a question mark accept null. Because every field is a var that feeds the
 * generated equals and hashCode, changing a field after storing the object in a hash-based
 * collection changes its hash. The generated copy shares the same list and entity references
 * rather than duplicating them.
 */
data class AppointmentEntity(
    var appointmentType : Boolean,
    var iam : Int?,
    var selectedServices : MutableList<AppointmentServiceEntity>?,
    var selectedPriority : MutableList<AppointmentPriorityEntity>?,
    var selectedManagerAppointment : AppointmentManagerAvailabilityEntity?,
    var type_filter : Int,
    var type_name : String,
    var selectNail : List<ResponseStyle>,
    var selectedNail : List<ResponseStyle>,
    var category : List<ResponseCategory>,
    var selectedCategory : List<ResponseCategory>,
    var auxSelectCategory : ResponseCategory,
    var services : List<ResponseServices>,
    var addresses : List<RequestMyAddress>,
    var adressSelected : RequestMyAddress?,
    var adressSelectedLast : RequestMyAddress?,
    var servicesSelected : Int,
    var servicesSelectedName : String,
    var categorySelected : Int,
    var firstTime : Int,
    var auxSelectedNail : Int,
    var cantProducts : Int,
    var priceProducts : List<ResponsePrice>,
    var indexAuxiliar : Int,
    var cities : List<ResponseCity>,
    var idCitySelected : Int,
    var sedes : List<ResponseSede>,
    var idSedeSelected : Int,
    var idSedesSelected : MutableList<sedeDistanceEntity>,
    var idAddressSelected : Int,
    var auxInitFragment : Int,
    var auxIndexSedeSelected : Int,
    var auxStringSedeSelected : String,
    var auxStringCitySelected : String,
    var auxIndexCitySelected : Int,
    var auxIndexAddressSelected : Int,
    var totalTime : Int,
    var initHourSelected : AppointmentHourSelected,
    var dateSelected : String,
    var dateSelectedFormatted : String,
    var managerAppointment : MutableList<AppointmentManagerAvailabilityEntity>?,
    var managerAppointmentFilterd : List<AppointmentManagerAvailabilityEntity>?,
    var responseManagerAvailable: ResponseManagerAvailable,
    var noCoverage : Boolean,
    var from : String,
    var auxFromInit : Boolean,
    var auxiliaryVariables : AuxiliaryVariablesAppointmentEntity,
    var showImageHomeContinue : Int,
    var observations : String,
    var isConfirSchedulaeInHome : Boolean
)
