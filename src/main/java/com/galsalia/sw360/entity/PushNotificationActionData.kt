/*
 * Moves a sede name, its xtracing sede id and a manager id through an Android Parcel.
 * Creator.createFromParcel rebuilds the object by reading the values back in the order
 * writeToParcel wrote them.
 */
package com.galsalia.sw360.entity

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationActionData(var sedeName: String,
                                      var xtracingSedeId: Int = 0,
                                      var managerId: Int):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. Reading is positional, so reordering either side
     * would silently swap the two ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sedeName)
        out.writeInt(xtracingSedeId)
        out.writeInt(managerId)
    }

    class Creator : Parcelable.Creator<PushNotificationActionData> {
        override fun createFromParcel(parcel: Parcel): PushNotificationActionData {
            return PushNotificationActionData(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PushNotificationActionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationActionData> = Creator()
    }
}
