/*
 * Filtered matches replace the adapter's displayed list. Searches always run against the original
 * objects list, which the adapter copies at construction and never modifies.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

import java.text.Normalizer

/**
 * ArrayAdapter for AutoCompleteTextView whose filter keeps the items whose toString() contains
 * the typed text, ignoring case and accents ("bogota" finds "Bogotá").
 */
open class CustomAutocompleteAdapter<T>(context: Context, resource: Int, private val objects: List<T>) :
    ArrayAdapter<T>(context, resource, ArrayList(objects)) {

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null becomes empty text, which every item contains, so clearing the field shows all
            // items again.
            val query = normalize(constraint?.toString() ?: "")
            val values = objects.filter { normalize(it.toString()).contains(query) }
            return FilterResults().apply { this.values = values; count = values.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Notifications are turned off during clear and addAll to avoid two redraws;
            // ArrayAdapter's notifyDataSetChanged then signals once and turns notify-on-change
            // back on.
            setNotifyOnChange(false)
            clear()
            addAll(results.values as List<T>)
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = filter

    private fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()
}
