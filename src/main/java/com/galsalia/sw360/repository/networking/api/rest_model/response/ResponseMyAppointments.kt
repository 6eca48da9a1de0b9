/*
 * Holds one appointment from the my-appointments response, where Gson fills the flat fields and
 * most of them carry nested JSON as plain strings. Computed properties parse those strings on
 * demand into the nested data classes declared below. Each getter builds its own Gson and parses
 * again on every access, so nothing is cached and no call order is needed.
 * TransactionMyAppointment also implements Parcelable so single transactions can be moved through
 * Android parcels.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class ResponseMyAppointments(
    @SerializedName("data_casa")
    var homeData: String,
    @SerializedName("id_cliente")
    var clientId: Int,
    @SerializedName("data_sede")
    var sedeData: String,
    @SerializedName("data_cita")
    var appointmentData: String,
    @SerializedName("data_gestor")
    var managerData: String,
    @SerializedName("nombre_cliente")
    var clientName: String,
    @SerializedName("data_transacciones")
    var transactionData: String,
    @SerializedName("data_factura")
    var dataBill: String,
) {

    /**
     * Every read re-parses sedeData, so callers that need several fields should keep the result in
     * a local; malformed JSON makes the getter throw Gson's syntax exception. The anonymous
     * TypeToken subclass captures the target type for fromJson.
     */
    val sedeData_2: SedeData get() {
        val type = object : TypeToken<SedeData>() {}.type
        return Gson().fromJson(this.sedeData, type)
    }

    val homeData_2: HomeData get() {
        val type = object : TypeToken<HomeData>() {}.type
        return Gson().fromJson(this.homeData, type)
    }

    val appointmentData_2: ResponseAppointmentData get() {
        val type = object : TypeToken<ResponseAppointmentData>() {}.type
        return Gson().fromJson(this.appointmentData, type)
    }

    val managerData_2: ManagerData get() {
        val type = object : TypeToken<ManagerData>() {}.type
        return Gson().fromJson(this.managerData, type)
    }

    val transactionData_2: TransactionDataMyAppointment get() {
        val type = object : TypeToken<TransactionDataMyAppointment>() {}.type
        return Gson().fromJson(this.transactionData, type)
    }

    /**
     * Parses the dataBill string the same way as the getters above, only under a differently
     * patterned property name.
     */
    val dataFactura: DataBill get() {
        val type = object : TypeToken<DataBill>() {}.type
        return Gson().fromJson(this.dataBill, type)
    }

    data class SedeData(
        var latitud: Double,
        var longitud: Double,
        @SerializedName("nombre")
        var name: String,
        @SerializedName("direccion")
        var address: String,
        @SerializedName("direccion_adicional")
        var aditionalAddress: String,
        @SerializedName("id")
        var sedeId: Int
    )

    /**
     * Same shape as SedeData but without an id.
     */
    data class HomeData(
        var latitud: Double,
        var longitud: Double,
        @SerializedName("nombre")
        var name: String,
        @SerializedName("direccion")
        var address: String,
        @SerializedName("direccion_adicional")
        var aditionalAddress: String
    )

    /**
     * Only the last three fields are declared nullable, so only those are expected to be absent
     * from the JSON.
     */
    data class ManagerData(
        var nit: String,
        @SerializedName("celular")
        var movilPhone: String,
        @SerializedName("nombres")
        var name: String,
        @SerializedName("apellidos")
        var lastName: String,
        @SerializedName("id_gestor")
        var managerId: Int,
        @SerializedName("profile_image_url")
        var profileImageUrl: String?,
        @SerializedName("cantidad_servicios")
        var cantidadServicios: Int?,
        @SerializedName("calificacion_promedio")
        var calificacionPromedio: String?
    )

    /**
     * A payload without "transacciones" leaves transactions null rather than an empty list.
     */
    data class TransactionDataMyAppointment(
        @SerializedName("transacciones")
        var transactions: List<TransactionMyAppointment>?
    )

    data class DataBill(
        @SerializedName("id_factura")
        var idBill: Int?
    )

    data class TransactionMyAppointment(
        var id: Int,
        @SerializedName("valor")
        var value: Int,
        var isWallet: Int,
        @SerializedName("formaPago")
        var paymentMethod: String,
        @SerializedName("fecha_registro")
        var registerDate: String,
        @SerializedName("estado_transaccion")
        var transactionState: String
    ) : Parcelable {

        // Writes three ints, then three strings; createFromParcel reads in exactly this order, so
        // a new field must go at the same position in both methods.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(value)
            parcel.writeInt(isWallet)
            parcel.writeString(paymentMethod)
            parcel.writeString(registerDate)
            parcel.writeString(transactionState)
        }

        // Zero, because no file descriptors are written.
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TransactionMyAppointment> {
            override fun createFromParcel(parcel: Parcel): TransactionMyAppointment {
                // Positional arguments take the reads as id, value, isWallet, paymentMethod,
                // registerDate, transactionState; each !! throws if a null string comes back.
                return TransactionMyAppointment(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Returns an array of nulls for the parcel code to fill.
             */
            override fun newArray(size: Int): Array<TransactionMyAppointment?> {
                return arrayOfNulls(size)
            }
        }

    }

}
