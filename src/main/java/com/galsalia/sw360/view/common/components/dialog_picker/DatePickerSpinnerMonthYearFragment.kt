/*
 * Shows a Holo light spinner date picker limited to the next ten years, with its day spinner
 * hidden so only month and year can be changed. The day spinner is found by looking up the
 * platform's own view id by name. The listener from newInstance still receives a full date, whose
 * day stays whatever the hidden spinner held, today's day unless the range clamps it.
 */
package com.galsalia.sw360.view.common.components.dialog_picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class DatePickerSpinnerMonthYearFragment: DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    companion object {
        fun newInstance(listener: DatePickerDialog.OnDateSetListener): DatePickerSpinnerMonthYearFragment {
            val fragment = DatePickerSpinnerMonthYearFragment()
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

        //Min year = Current year
        calendar.set(Calendar.YEAR, year)
        // The minimum is the present moment, so earlier months of the current year cannot be
        // chosen; in May 2024 the range runs from May 2024 to May 2034.
        datePickerDialog.datePicker.minDate = calendar.timeInMillis

        //Max year = Current year + 10
        calendar.set(Calendar.YEAR, year+10)
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        //Hide day
        val daySpinnerId = Resources.getSystem()
            .getIdentifier("android:id/day", null, null)
        // The null check covers pickers where no view carries the looked-up id; the day spinner
        // then stays visible instead of the call failing.
        val daySpinner = datePickerDialog.datePicker.findViewById<View>(daySpinnerId)
        if (daySpinner != null) {
            daySpinner.visibility = View.GONE
        }

        return datePickerDialog
    }
}
