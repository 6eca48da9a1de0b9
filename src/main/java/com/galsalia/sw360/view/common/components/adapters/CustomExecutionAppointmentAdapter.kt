/*
 * Binds a list of ExecutionAppointment items into rows that show a status text, a read-only
 * checkbox and an hour. onCreateViewHolder stores the parent's context in the context field, and
 * onBindViewHolder later reads it with !! to look up a color, so binding depends on a holder
 * having been created first. Items with excuted equal to 0 are grayed out and their checkbox
 * disabled.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ExecutionAppointment

class CustomExecutionAppointmentAdapter (private val items: List<ExecutionAppointment>) : RecyclerView.Adapter<CustomExecutionAppointmentAdapter.ViewHolder>() {

    /**
     * Set on each onCreateViewHolder call and read with !! in onBindViewHolder.
     */
    var context: Context? = null

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view){
        var status: TextView? = view.findViewById(R.id.itemExecution_tvStatus)
        var check: CheckBox? = view.findViewById(R.id.itemExecution_cbCheck)
        var hour: TextView? = view.findViewById(R.id.itemExecution_tvHour)
        /**
         * Captures the status text's original color state list when the holder is built, so a row
         * grayed for an earlier item can be restored when it is bound again.
         */
        val statusColors = status?.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(inflater.inflate(R.layout.item_execution_appointment, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.status!!.text = item.processStatusDescription
        // Only 1 checks the box; any other value leaves it unchecked, and a value other than 0 or
        // 1 also falls into the enabled branch below.
        holder.check!!.isChecked = if (item.excuted == 1) true else false
        // The checkbox only displays the state, so taps on it are ignored.
        holder.check!!.isClickable = false
        if (item.excuted == 0){
            holder.status!!.setTextColor(context!!.resources.getColor(R.color.colorGrayLight))
            holder.check!!.isEnabled = false
        } else {
            holder.status!!.setTextColor(holder.statusColors)
            holder.check!!.isEnabled = true
        }
        // Hour part (chars 11-13) shifted back by 5, followed by the ":mm" part (chars 13-16)
        if (!item.registerDate.isNullOrEmpty())
            // Needs registerDate to be at least 16 characters with digits at 11-13, or
            // substring/toInt throws; e.g. hour "03" gives (3 + 19) % 24 = 22 and "14" gives 33 %
            // 24 = 9, with no zero padding.
            holder.hour!!.text = "${(item.registerDate?.substring(11, 13)!!.toInt() + 19) % 24}${item.registerDate?.substring(13, 16)}"
    }

}
