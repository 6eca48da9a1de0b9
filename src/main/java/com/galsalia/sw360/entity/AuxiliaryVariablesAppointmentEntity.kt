/*
 * Wraps a nullable Int list, selectedCategoryId, which has no default value.
 */
package com.galsalia.sw360.entity

data class AuxiliaryVariablesAppointmentEntity (
    var selectedCategoryId : List<Int>?
        ){
}
