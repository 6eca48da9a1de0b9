/*
 * Describes one appointment with names, clock strings in H:MM form, money strings, a map location
 * and its services, most of them defaulted. The helpers split a clock string at its colon.
 */
package com.galsalia.sw360.entity

import com.google.android.gms.maps.model.LatLng

data class MyAppointmentDescriptionEntity(
    var id:Int,
    var nameSede:String,
    var nameManager:String,
    var hourManager:String="9:00",
    var myAddress:String="Calle 10 # 20 -30",
    var myAddressExtra:String="Apto 201",
    var hour1:String="2:15",
    var hour2:String="0:0",
    var money1:String="$70.000",
    var money2:String="$0",
    var hourInWay:String="10:00",
    var hourInWay1:String="08:20",
    var hourInWay2:String="",
    var hourInWay3:String="",
    var hourInWay4:String="",
    var locationManager:LatLng=LatLng(3.725005, -75.488344),
    var itemsService:List<MyAppointmentServicesEntity>
){
    // Minute part of an "H:MM" string
    fun getMinute(hour:String):String{
        // For "2:15" this returns "15"; a string with no colon throws IndexOutOfBoundsException.
        return hour.split(":")[1]
    }

    // Hour part of an "H:MM" string
    fun getHour(hour:String):String{
        // For "9:00" this returns "9"; with no colon, the whole string comes back.
        return hour.split(":")[0]
    }
}
