/*
 * Shows a confirmation dialog that summarises an AppointmentEntity: date, time range, duration,
 * manager, location and total price. The dialog is shown first and its fields are filled in
 * afterwards, all within the constructor. Prices, sede and address lookups sit inside one try
 * block that swallows any exception. Durations and labels depend on appointmentType, where true
 * means a home appointment and false means one at a sede. The accept button closes the dialog and
 * then calls the required callback.
 */
package com.galsalia.sw360.view.common.components.dialog_appointment_make

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import java.text.NumberFormat
import java.util.Locale

class CustomDialogAppointmentMake(
    context: Context,
    title: String,
    message: String,
    buttonMessage: String,
    appointmentEntity: AppointmentEntity,
    onAccept: CustomDialogAppointmentMakeEvent
) {
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_appointment_make, null)


        val builder = AlertDialog.Builder(context).setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // With cancelable off, the back key does not close the dialog, leaving the accept button
        // as the only exit.
        dialog.setCancelable(false)

        // hour
        var strHourInit = ""
        var strHourEnd = ""
        // Each hour and minute below 10 gets a leading zero. For example, hour 9 and minute 5
        // become "09:05", while 14 and 30 become "14:30".
        if(appointmentEntity.initHourSelected.initHourSelected < 10) strHourInit += "0${appointmentEntity.initHourSelected.initHourSelected}"
        else strHourInit += "${appointmentEntity.initHourSelected.initHourSelected}"
        if(appointmentEntity.initHourSelected.initMinutSelected < 10) strHourInit += ":0${appointmentEntity.initHourSelected.initMinutSelected}"
        else strHourInit += ":${appointmentEntity.initHourSelected.initMinutSelected}"

        if(appointmentEntity.initHourSelected.finalHourSelected < 10) strHourEnd += "0${appointmentEntity.initHourSelected.finalHourSelected}"
        else strHourEnd += "${appointmentEntity.initHourSelected.finalHourSelected}"
        if(appointmentEntity.initHourSelected.finalMinutSelected < 10) strHourEnd += ":0${appointmentEntity.initHourSelected.finalMinutSelected}"
        else strHourEnd += ":${appointmentEntity.initHourSelected.finalMinutSelected}"

        // This joins the two times into a range such as "09:05 a 14:30".
        val strHour = "$strHourInit a $strHourEnd"

        // time
        val totalHour: Int = (appointmentEntity.totalTime / 60)
        val totalMinut: Int = (appointmentEntity.totalTime % 60)


        // sede
        var totalPrice = 0
        // These start empty and stay empty for any step in the try block that fails or is skipped.
        var sedeName = ""
        var sedeAddress = ""
        var addressSt = ""
        // Any exception here is caught and ignored, including the ones thrown by the !! lookups.
        // totalPrice keeps whatever was added before the failure, and later fields keep their
        // empty defaults.
        try{
            for(cat: ResponseCategory in appointmentEntity.selectedCategory){
                // Home appointments use homePrice when it is set and positive, otherwise price, each
                // multiplied by cat.cant. For example, 20000 × 2 adds 40000.
                totalPrice += ((if(appointmentEntity.appointmentType && cat.homePrice != null && cat.homePrice!! > 0) cat.homePrice!! else cat.price) * cat.cant)
            }
            // The sede is looked up only when auxStringSedeSelected is non-empty. It is the sede
            // whose id equals the selected manager's idSede. With no manager or no match, !!
            // throws, and both sede name and address stay empty.
            if(appointmentEntity.auxStringSedeSelected.isNotEmpty()){
                sedeName = appointmentEntity.sedes.find { s: ResponseSede ->
                    (appointmentEntity.selectedManagerAppointment != null) && (s.id == appointmentEntity.selectedManagerAppointment?.idSede)
                }!!.name
                sedeAddress = appointmentEntity.sedes.find { s: ResponseSede ->
                    (appointmentEntity.selectedManagerAppointment != null) && (s.id == appointmentEntity.selectedManagerAppointment?.idSede)
                }!!.address
            }
            // An idAddressSelected of 0 means no address was chosen, so the lookup is skipped. An
            // id that matches none of the addresses throws and leaves addressSt empty.
            if(appointmentEntity.idAddressSelected != 0){
                addressSt = appointmentEntity.addresses.find { a: RequestMyAddress -> a.id == appointmentEntity.idAddressSelected }!!.address
            }
        }catch (e: Exception){}

        // seteamos name and address
        if(appointmentEntity.appointmentType){
            // A home appointment hides the sede name and shows the user's own address. The else
            // branch shows the sede name and the sede address instead.
            view.findViewById<TextView>(R.id.cdAppointM_tvSedeName).visibility = View.GONE
            view.findViewById<TextView>(R.id.cdAppointM_txtAddress).text = addressSt
        }else{
            view.findViewById<TextView>(R.id.cdAppointM_tvSedeName).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.cdAppointM_tvSedeName).text = sedeName
            view.findViewById<TextView>(R.id.cdAppointM_txtAddress).text = sedeAddress

        }
        // logic
        val hour = appointmentEntity.totalTime / 60
        val minut = appointmentEntity.totalTime % 60

        // The string resource is chosen by which parts are non-zero. For example, totalTime 90
        // gives 1 h 30 min and the hour-and-minute message. 120 gives 2 h 0 min and the hour-only
        // message. 45 or 0 falls through to the minutes-only message.
        if(!appointmentEntity.appointmentType){ //local
            if((hour != 0) && (minut != 0)) view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.appointment_total_time_message_hour_min, hour.toString(), minut.toString())
            else if(hour != 0) view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.appointment_total_time_message_hour, hour.toString())
            else view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.appointment_total_time_message, minut.toString())
        }else{ // home
            // Home messages also include the manager's transferTime. This requires
            // selectedManagerAppointment and its transferTime to be non-null, because !! throws
            // here, outside the try block.
            if((hour != 0) && (minut != 0)) view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.home_appointment_total_time_message_hour_min, hour.toString(), minut.toString(), appointmentEntity.selectedManagerAppointment?.transferTime!!.toString())
            else if(hour != 0) view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.home_appointment_total_time_message_hour, hour.toString(), appointmentEntity.selectedManagerAppointment?.transferTime!!.toString())
            else view.findViewById<TextView>(R.id.cdAppointM_txtTime).text = context.resources.getString(R.string.home_appointment_total_time_message, minut.toString(), appointmentEntity.selectedManagerAppointment?.transferTime!!.toString())
        }


        // dateSelectedFormatted is shown exactly as stored, with no formatting applied here.
        view.findViewById<TextView>(R.id.cdAppointM_txtDate).text = appointmentEntity.dateSelectedFormatted
        view.findViewById<TextView>(R.id.cdAppointM_txtSchedule).text = strHour
        view.findViewById<Button>(R.id.cdAppointM_btnAccept).text = buttonMessage
        view.findViewById<TextView>(R.id.cdAppointM_txtNameManager).text = appointmentEntity.selectedManagerAppointment?.complete_name
        //change the total label by formatting the number and displaying it on the label
        val formatter = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        // Colombian peso currency format with no decimal places. The sum from the loop is shown as
        // whole pesos.
        formatter.maximumFractionDigits = 0
        view.findViewById<TextView>(R.id.cdAppointM_txtMoney).text = formatter.format(totalPrice)

        // textView11 receives the message and textView10 receives the title.
        view.findViewById<TextView>(R.id.textView11).text = message
        view.findViewById<TextView>(R.id.textView10).text = title


        // The dialog is dismissed first, then the callback runs. The callback is not nullable
        // here, unlike in CustomDialog.
        view.findViewById<Button>(R.id.cdAppointM_btnAccept).setOnClickListener {
            dialog.dismiss()
            onAccept.onAccept()
        }
    }
}
