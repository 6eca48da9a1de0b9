/*
 * Mutable data class whose only nullable field is price_desc; equality compares all ten
 * properties.
 */
package com.galsalia.sw360.entity

data class AppointmentServiceEntity (
    var id : Int,
    var select : Boolean,
    var title : String,
    var time : String,
    var desc : String,
    var price : String,
    var price_desc : String?,
    var type : Int,
    var hour : Int,
    var min : Int
        ){
}
