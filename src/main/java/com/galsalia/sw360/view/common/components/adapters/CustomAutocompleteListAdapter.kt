/*
 * Supplies both the closed and dropdown views for an autocomplete list. getView and
 * getDropDownView both delegate to customView, which reuses a recycled view or inflates the custom
 * layout, then writes the item's toString() into its text view.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import android.widget.TextView

import com.galsalia.sw360.R

class CustomAutocompleteListAdapter<T>(context: Context, objects: List<T>) :
    CustomAutocompleteAdapter<T>(context, 0, objects), Filterable {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return customView(position, convertView, parent)!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return customView(position, convertView, parent)!!
    }

    private fun customView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        // Starts from the recycled view so a row is inflated only when there is none to reuse. Any
        // exception is logged, and whatever view exists at that point is returned; callers assert
        // that it is non-null.
        var convertViewFinal: View? = convertView
        try {
            if (convertViewFinal == null) {
                val inflater = LayoutInflater.from(context)
                convertViewFinal =
                    inflater.inflate(R.layout.custom_spinner_autocomplete_layout, parent, false)
            }

            getItem(position)?.let {
                convertViewFinal!!.findViewById<TextView>(R.id.csl_TvCustomSpinnerText)?.let { tv ->
                    tv.text = it.toString()
                }
            }

        } catch (e: Exception) {
            Log.e("ProximateApps_TAG", "[CustomAutocompleteList]: Error customView()")
        }
        return convertViewFinal

    }
}
