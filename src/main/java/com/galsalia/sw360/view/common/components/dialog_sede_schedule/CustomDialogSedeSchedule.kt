/*
 * Shows a dialog listing a sede's hours, one text per weekday plus a festive row, all filled from
 * a ResponseSede. Everything happens in the constructor, so creating an instance is what shows the
 * dialog; no handle is kept, and the user closes it by tapping outside or pressing back.
 */
package com.galsalia.sw360.view.common.components.dialog_sede_schedule

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede

open class CustomDialogSedeSchedule(
    context: Context,
    sede: ResponseSede
) {
    init {
        val inflater = LayoutInflater.from(context)
        val dialogLayout = inflater.inflate(R.layout.custom_dialog_sede_schedule, null)

        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogLayout)
            .create()

        // Lookups go through the dialog after show(), once its content view is in place; each
        // result is used as non-null, so every id must exist in custom_dialog_sede_schedule.
        alertDialog.show()
        alertDialog.setCancelable(true)

        //Init schedule texts
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtMonday).text = sede.schMonday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtTuesday).text = sede.schTuesday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtWedneday).text = sede.schWednesday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtThursday).text = sede.schThursday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtFriday).text = sede.schFriday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtSaturday).text = sede.schSaturday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtSunday).text = sede.schSunday
        alertDialog.findViewById<TextView>(R.id.cdSedeSchedule_txtFestive).text = sede.schSunday
    }
}
