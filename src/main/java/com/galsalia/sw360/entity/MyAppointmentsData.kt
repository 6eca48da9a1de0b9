/*
 * A single appointment record that Android can pass between components inside a Parcel.
 * writeToParcel writes every field in a fixed order, and the CREATOR companion reads the fields
 * back in that same order to rebuild the object. A Parcel stores no field names, so the two
 * sequences must match exactly: adding, removing or reordering a field means changing both methods
 * together. Nullable numbers and lists are written behind an int flag, 0 for null and 1 for
 * present. Lists also carry their size, followed by each element written by its own writeToParcel.
 */
package com.galsalia.sw360.entity

import android.os.Parcel
import android.os.Parcelable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ExecutionAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseAppointmentProduct
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import kotlinx.parcelize.parcelableCreator

/**
 * The xtracingSedeId default of 0 sits between required parameters, so a caller can leave it out
 * only by passing the later arguments by name.
 */
data class MyAppointmentsData(
    var id: Int,
    var idDate: Int,
    var date: String,
    var dateComplete: String,
    var hour: String,
    var totalTime: Int,
    var inHome: Boolean,
    var products: List<ResponseAppointmentProduct>?,
    var managerId: Int,
    var managerName: String,
    var movilPhoneManager: String,
    var xtracingSedeId: Int = 0,
    var sedeId: Int?,
    var sedeName: String?,
    var sedeAddress: String?,
    var aditionalSedeAddress: String?,
    var latitudeSede: Double?,
    var longitudeSede: Double?,
    var homeName: String?,
    var homeAddress: String?,
    var aditionalHomeAddress: String?,
    var latitudeHome: Double?,
    var longitudeHome: Double?,
    var executiondAppointment: List<ExecutionAppointment>?,
    var cancelled: Int,
    var scheduleTypeId: Int,
    var paymentCreditCard: Int,
    var paymentWallet: Int,
    var paymentCreditCardDate: String?,
    var paymentWalletDate: String?,
    var cantServicios: Int,
    var calficacionProm: String,
    var profileImageUrl: String,
    var idBill: Int?, // Id of bill
    var listTransactionMyAppointment: List<ResponseMyAppointments.TransactionMyAppointment>?
) : Parcelable

{
    // Naming the companion CREATOR makes Kotlin emit a static field with that name on the class,
    // which is where Android's Parcel looks for the creator.
    companion object CREATOR : Parcelable.Creator<MyAppointmentsData> {
        override fun createFromParcel(parcel: Parcel): MyAppointmentsData {
            // Kotlin evaluates these positional arguments left to right, so each read takes the
            // next value from the parcel in writeToParcel's order. Each !! throws if a null string
            // is found where a non-null field is expected, which happens when the two orders drift
            // apart.
            return MyAppointmentsData(
                parcel.readInt(),       // id : Int
                parcel.readInt(),       // idDate : Int
                parcel.readString()!!,  // date : String
                parcel.readString()!!,  // dateComplete : String
                parcel.readString()!!,  // hour : String
                parcel.readInt(),       // totalTime : Int
                parcel.readInt() != 0,  // inHome : Boolean
                run {
                    // products : List<ResponseAppointmentProduct>?
                    if (parcel.readInt() == 0) {
                        // A flag of 0 means writeToParcel saw a null list, and nothing more was
                        // written for this field.
                        null
                    } else {
                        // The size follows the flag; for example, two products are written as 1,
                        // 2, then the two products.
                        val size = parcel.readInt()
                        val products = ArrayList<ResponseAppointmentProduct>(size)
                        for (i in 0 until size) {
                            // Each element is rebuilt through the creator that kotlinx.parcelize
                            // finds for the type, so it must read back exactly what the element's
                            // writeToParcel wrote.
                            products.add(parcelableCreator<ResponseAppointmentProduct>().createFromParcel(parcel))
                        }
                        products
                    }
                },
                parcel.readInt(),       // managerId : Int
                parcel.readString()!!,  // managerName : String
                parcel.readString()!!,  // movilPhoneManager : String
                parcel.readInt(),       // xtracingSedeId : Int
                run {
                    // sedeId : Int?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A present sedeId takes two ints, 1 then the value, so 5 is stored as 1,
                        // 5 and null as a single 0.
                        parcel.readInt()
                    }
                },
                parcel.readString(),    // sedeName : String?
                parcel.readString(),    // sedeAddress : String?
                parcel.readString(),    // aditionalSedeAddress : String?
                run {
                    // latitudeSede : Double?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A Double cannot be stored as null, so the flag comes first and the
                        // double is read only when the flag is not 0.
                        parcel.readDouble()
                    }
                },
                run {
                    // longitudeSede : Double?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                },
                parcel.readString(),    // homeName : String?
                parcel.readString(),    // homeAddress : String?
                parcel.readString(),    // aditionalHomeAddress : String?
                run {
                    // latitudeHome : Double?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // latitudeHome and longitudeHome use the same flag-then-double layout as
                        // the sede coordinates.
                        parcel.readDouble()
                    }
                },
                run {
                    // longitudeHome : Double?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                },
                run {
                    // executiondAppointment : List<ExecutionAppointment>?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val executionAppointment = ArrayList<ExecutionAppointment>(size)
                        for (i in 0 until size) {
                            // The elements are read one after another with no separators, so each
                            // element's read must consume exactly the bytes its write produced.
                            executionAppointment.add(parcelableCreator<ExecutionAppointment>().createFromParcel(parcel))
                        }
                        executionAppointment
                    }
                },
                parcel.readInt(),       // cancelled : Int
                parcel.readInt(),       // scheduleTypeId : Int
                parcel.readInt(),       // paymentCreditCard : Int
                parcel.readInt(),       // paymentWallet : Int
                parcel.readString(),    // paymentCreditCardDate : String?
                parcel.readString(),    // paymentWalletDate : String?
                parcel.readInt(),       // cantServicios : Int
                parcel.readString()!!,  // calficacionProm : String
                parcel.readString()!!,  // profileImageUrl : String
                run {
                    // idBill : Int?
                    if (parcel.readInt() == 0) {
                        // The idBill flag and value use the same layout as sedeId.
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                run {
                    // listTransactionMyAppointment : List<TransactionMyAppointment>?
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val listTransaction = ArrayList<ResponseMyAppointments.TransactionMyAppointment>(size)
                        for (i in 0 until size) {
                            // This list uses the element class's own CREATOR field directly
                            // instead of parcelableCreator, but the layout is the same: flag,
                            // size, then the elements.
                            listTransaction.add(ResponseMyAppointments.TransactionMyAppointment.CREATOR.createFromParcel(parcel))
                        }
                        listTransaction
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MyAppointmentsData?> {
            // Android uses this to build typed arrays when it unparcels arrays of this class;
            // every slot starts as null.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // A return of 0 declares no special contents, such as file descriptors, in the parcel.
        return 0
    }

    // Every write here must line up one-to-one, in order, with a read in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(idDate)
        dest.writeString(date)
        dest.writeString(dateComplete)
        dest.writeString(hour)
        dest.writeInt(totalTime)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        dest.writeInt((if (inHome) 1 else 0))
        // For products
        if (this.products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check. The size goes before the elements so the reader can size its loop.
            dest.writeInt(this.products!!.size)
            this.products!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(managerId)
        dest.writeString(managerName)
        dest.writeString(movilPhoneManager)
        // This value is non-null with a default, so it is written without a flag.
        dest.writeInt(xtracingSedeId)

        if (this.sedeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.sedeId!!)
        }
        // writeString accepts null and readString returns it, so nullable strings need no presence
        // flag.
        dest.writeString(this.sedeName)
        dest.writeString(this.sedeAddress)
        dest.writeString(this.aditionalSedeAddress)
        if (this.latitudeSede == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.latitudeSede!!)
        }
        if (this.longitudeSede == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.longitudeSede!!)
        }

        dest.writeString(homeName)
        dest.writeString(homeAddress)
        dest.writeString(aditionalHomeAddress)
        if (this.latitudeHome == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.latitudeHome!!)
        }
        if (this.longitudeHome == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.longitudeHome!!)
        }

        // For executionAppointment
        if (this.executiondAppointment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.executiondAppointment!!.size)
            // Each execution writes itself with the same flags that were passed in for this
            // object.
            this.executiondAppointment!!.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeInt(cancelled)
        dest.writeInt(scheduleTypeId)
        dest.writeInt(paymentCreditCard)
        dest.writeInt(paymentWallet)
        dest.writeString(paymentCreditCardDate)
        dest.writeString(paymentWalletDate)
        dest.writeInt(cantServicios)
        dest.writeString(calficacionProm)
        dest.writeString(profileImageUrl)
        // idBill is the only nullable Int besides sedeId and uses the same flag-then-value pair.
        if (this.idBill == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.idBill!!)
        }
        // For listTransactionMyAppointment
        if (this.listTransactionMyAppointment== null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listTransactionMyAppointment!!.size)
            // This is the last value in the parcel, and it matches the final read in
            // createFromParcel.
            this.listTransactionMyAppointment!!.forEach { it.writeToParcel(dest, flags) }
        }

    }
}
