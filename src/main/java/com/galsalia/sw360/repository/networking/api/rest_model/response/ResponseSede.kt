/*
 * Represents one site record read from JSON, where Gson maps the Spanish keys onto fields for
 * contact details, coordinates and one schedule string per weekday. It can report the schedule for
 * the current day of the device calendar, whether that schedule includes the current time, and the
 * distance in kilometres to given coordinates. It is Parcelable, and writeToParcel and CREATOR
 * must list the fields in the same order.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * xtrackingId is the only field without a serialized name, and it defaults to 0.
 */
data class ResponseSede (
	var xtrackingId: Int = 0,
	@SerializedName("sede_id")			var id:Int,
	@SerializedName("codigo")			var code:String,
	@SerializedName("nombre")			var name:String,
	@SerializedName("id_ciudad")		var idCity:Int,
	@SerializedName("zona")				var zone:String,
	@SerializedName("direccion")		var address:String,
	@SerializedName("direccion_adicional") var extraInfo:String?,
	@SerializedName("telefono")			var phone:String,
	@SerializedName("banner_url")		var bannerURL:String,
	@SerializedName("latitud")			var latitude:Double,
	@SerializedName("longitud")			var longitude:Double,
	@SerializedName("hor_domingo")		var schSunday:String,
	@SerializedName("hor_lunes")		var schMonday:String,
	@SerializedName("hor_martes")		var schTuesday:String,
	@SerializedName("hor_miercoles")	var schWednesday:String,
	@SerializedName("hor_jueves")		var schThursday:String,
	@SerializedName("hor_viernes")		var schFriday:String,
	@SerializedName("hor_sabados")		var schSaturday:String,
	@SerializedName("cobertura")		var coverage:String,
	@SerializedName("es_virtual")		var virtual:Int
): Parcelable {
	/**
	 * Returns only the name, so anything that renders this object as text shows the site name.
	 */
	override fun toString(): String {
		return name
	}

	/**
	 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the device's default time zone, so
	 * on a Wednesday this returns schWednesday.
	 */
	fun getScheduleToday(): String {
		val calendar = Calendar.getInstance()
		return when (calendar.get(Calendar.DAY_OF_WEEK)) {
			1 -> schSunday
			2 -> schMonday
			3 -> schTuesday
			4 -> schWednesday
			5 -> schThursday
			6 -> schFriday
			7 -> schSaturday
			else -> ""
		}
	}

	// Today's schedule is expected as "HH:mm-HH:mm"; times are compared as fractional hours.
	val isOpen: Boolean get() {
		val schedule = getScheduleToday()
		val scheduleInterval = schedule.split("-")
		// For "08:30-17:00", start is 8 + 30/60 = 8.5 and end is 17.0. At 12:15 the current time
		// is 12.25, so this returns true. Both ends count as open.
		// An empty or differently shaped schedule is reported as closed.
		val startTime: Float
		val endTime: Float
		try {
			startTime = scheduleInterval[0].split(":")[0].toFloat() + scheduleInterval[0].split(":")[1].toFloat() / 60
			endTime = scheduleInterval[1].split(":")[0].toFloat() + scheduleInterval[1].split(":")[1].toFloat() / 60
		} catch (e: IndexOutOfBoundsException) {
			return false
		} catch (e: NumberFormatException) {
			return false
		}
		val calendar = Calendar.getInstance()
		// Seconds are dropped, so at 17:00:45 the current time is 17.0 and a schedule ending at
		// 17:00 still counts as open.
		val currTime = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) / 60f)
		// A schedule that passes midnight, such as "22:00-02:00", has its start after its end, so
		// this is false at every hour.
		return (startTime <= currTime) && (currTime <= endTime)
	}

	/**
	 * distanceTo gives metres as a Float, and dividing by 1000.0 turns 2500 metres into 2.5 km.
	 */
	fun getDistance(latitude:Double, longitude: Double): Double {
		val cLocation = Location("campusLocation")
		val sLocation = Location("userLocation")
		cLocation.latitude = this.latitude
		cLocation.longitude = this.longitude
		sLocation.latitude = latitude
		sLocation.longitude = longitude
		return cLocation.distanceTo(sLocation) / 1000.0
	}

	/**
	 * Fields are read in the same order writeToParcel writes them. Every string except extraInfo
	 * is asserted non-null with !!, so a null in the parcel throws there.
	 */
	companion object CREATOR : Parcelable.Creator<ResponseSede> {
		override fun createFromParcel(parcel: Parcel): ResponseSede {
			return ResponseSede(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt())
		}

		override fun newArray(size: Int): Array<ResponseSede?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(xtrackingId)
		parcel.writeInt(id)
		parcel.writeString(code)
		parcel.writeString(name)
		parcel.writeInt(idCity)
		parcel.writeString(zone)
		parcel.writeString(address)
		parcel.writeString(extraInfo)
		parcel.writeString(phone)
		parcel.writeString(bannerURL)
		parcel.writeDouble(latitude)
		parcel.writeDouble(longitude)
		parcel.writeString(schSunday)
		parcel.writeString(schMonday)
		parcel.writeString(schTuesday)
		parcel.writeString(schWednesday)
		parcel.writeString(schThursday)
		parcel.writeString(schFriday)
		parcel.writeString(schSaturday)
		parcel.writeString(coverage)
		parcel.writeInt(virtual)
	}
}
