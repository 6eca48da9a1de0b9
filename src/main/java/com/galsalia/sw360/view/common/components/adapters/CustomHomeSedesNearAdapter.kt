/*
 * Shows nearby sedes as rows with name, address, an open or closed label and a schedule line, and
 * passes a tap on the row layout to the go callback with that sede. onCreateViewHolder stores the
 * parent context, which onBindViewHolder uses to fetch the day labels.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede

class CustomHomeSedesNearAdapter (private val items: List<ResponseSede>, private val go: (ResponseSede) -> Unit) : RecyclerView.Adapter<CustomHomeSedesNearAdapter.ViewHolder>() {

    var context: Context? = null

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view){
        var name: TextView? = view.findViewById(R.id.itemSDH_tvNameSede)
        var address: TextView? = view.findViewById(R.id.itemSDH_tvAddressSede)
        var status: TextView? = view.findViewById(R.id.itemSDH_tvStatusSede)
        var schedule: TextView? = view.findViewById(R.id.itemSDH_tvScheduleSede)
        var layout: LinearLayout? = view.findViewById(R.id.itemSDH_lnlSede)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(inflater.inflate(R.layout.item_sede_near_home, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name?.text = item.name
        holder.address?.text = item.address
        // The label is chosen only from isOpen and uses fixed text, not string resources.
        if (item.isOpen) holder.status?.text = "Abierto"
        else holder.status?.text = "Cerrado"
        // Joins the weekday label, schMonday, the Sunday/holiday label and schSunday with no added
        // separator; if context were null, the string template would insert the word "null" in
        // place of a label.
        holder.schedule?.text = "${context?.resources?.getString(R.string.monday_to_friday)}${item.schMonday}" +
                "${context?.resources?.getString(R.string.sunday_and_holidays)}${item.schSunday}"

        // The listener is replaced on every bind, so a recycled row always reports its current
        // item.
        holder.layout!!.setOnClickListener {
            go.invoke(item)
        }
    }

}
