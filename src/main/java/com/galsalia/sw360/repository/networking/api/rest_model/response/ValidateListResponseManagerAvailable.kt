/*
 * Holds one record of a list response as a Kotlin data class, so equality, hashing, copy and
 * toString come from its seventeen constructor properties.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

/**
 * Every property is a non-null var, so a record can be changed after creation and its hash code
 * changes with it.
 */
data class ValidateListResponseManagerAvailable(
        var id: Int,
        var hourAvailability: String,
        var idGestor: Int,
        var name: String,
        var lastName: String,
        var complete_name: String,
        var name_sede: String,
        var initHourInt: Float,
        var finalHourInt: Float,
        var initMinutInt: Float,
        var finalMinutInt: Float,
        var scheduleDateA: String,
        var scheduleDateB: String,
        var idSede: Int,
        var addressUser: String,
        var type: Int,
        var transferTime: Int)
