/*
 * Holds a user's profile as non-null mutable fields, with document type and gender type stored as
 * Int values.
 */
package com.galsalia.sw360.entity

data class MyInfoUserEntity(
    var name : String,
    var lastName : String,
    var documentType : Int,
    var documentNumber : String,
    var birthDate : String,
    var email : String,
    var phoneNumber: String,
    var genderType : Int,
    var documentAbrev : String
)
