/*
 * Shows a spinner-style Holo light date picker that opens on today and only allows dates lying 12
 * to 80 years in the past, the age bounds named in the comments below; the listener from
 * newInstance receives the chosen date.
 */
package com.galsalia.sw360.view.common.components.dialog_picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class DatePickerSpinnerFragment: DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    companion object {
        fun newInstance(listener: DatePickerDialog.OnDateSetListener): DatePickerSpinnerFragment {
            val fragment = DatePickerSpinnerFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val  calendar = Calendar.getInstance().apply {  }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(requireActivity(), DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day)

        //Max age = 80
        calendar.set(Calendar.YEAR, year-80)
        // The one calendar is reused and set changes only its year, keeping today's month, day and
        // time; in 2024 the range runs from this day in 1944 to this day in 2012.
        datePickerDialog.datePicker.minDate = calendar.timeInMillis

        //Min age = 12
        calendar.set(Calendar.YEAR, year-12)
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        return datePickerDialog
    }
}
