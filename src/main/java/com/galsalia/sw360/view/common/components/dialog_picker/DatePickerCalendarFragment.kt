/*
 * Shows a calendar-style date picker whose selectable range is counted in days before and after
 * today. Callers build it through newInstance, which stores the listener, the day limits and an
 * optional preselected date in fields. onCreateDialog later reads those fields to pick the initial
 * date and to clamp the picker, and it hands the listener to the dialog so the chosen date goes
 * straight back to the caller.
 */
package com.galsalia.sw360.view.common.components.dialog_picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class DatePickerCalendarFragment(minimunDay: Int,
                                 maximunDay: Int,
                                 setDate: Calendar?): DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null
    private var minimunDay: Int? = null
    private var maximunDay: Int? = null
    private var setDate: Calendar? = null

    companion object {
        /**
         * onCreateDialog reads the fields set here, not the constructor arguments, so building
         * through this function is what makes minimunDay and maximunDay non-null for the !! reads
         * below.
         */
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, minimunDay: Int, maximunDay: Int, setDate: Calendar?): DatePickerCalendarFragment {
            val fragment = DatePickerCalendarFragment(minimunDay, maximunDay, setDate)
            fragment.listener = listener
            fragment.minimunDay = minimunDay
            fragment.maximunDay = maximunDay
            fragment.setDate = setDate
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        var year = 0
        var month = 0
        var day = 0

        // A null setDate opens the picker on today, otherwise on setDate's day; Calendar.MONTH is
        // zero-based, as DatePickerDialog expects.
        if(setDate == null) {
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            year = setDate!!.get(Calendar.YEAR)
            month = setDate!!.get(Calendar.MONTH)
            day =setDate!!.get(Calendar.DAY_OF_MONTH)
        }

        val datePickerDialog = DatePickerDialog(requireActivity(), listener, year, month, day)

        // Limits are counted from now, not from setDate: with minimunDay 7 and maximunDay 30 on 10
        // March, the range runs from 3 March to 9 April, keeping the current time of day.
        val minDate = Calendar.getInstance().apply {
            this.add(Calendar.DAY_OF_MONTH, -minimunDay!!)
        }
        val maxDate = Calendar.getInstance().apply {
            this.add(Calendar.DAY_OF_MONTH, maximunDay!!)
        }
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis

        return datePickerDialog
    }
}
