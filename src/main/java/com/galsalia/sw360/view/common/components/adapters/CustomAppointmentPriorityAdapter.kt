/*
 * Shows appointment priority entities as rows that each hold a title, two icons, a clickable
 * container and a nested list of options. Enabled items get a pink title and pink and blue icons,
 * and a tap on the container hands the item to the go callback. Disabled items get back the colors
 * and drawables the holder saved when it was built, and their listener is removed. When an item's
 * type is not 0, the nested list gets a CustomAppointmentSelectOptionAdapter over its
 * list_options; type 0 hides it. onBindViewHolder reads the context that onCreateViewHolder
 * stored.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.AppointmentPriorityEntity

class CustomAppointmentPriorityAdapter(private val items: List<AppointmentPriorityEntity>, private val go:(AppointmentPriorityEntity)->Unit
): RecyclerView.Adapter<CustomAppointmentPriorityAdapter.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and stays null until the first holder is created;
     * onBindViewHolder dereferences it for colors and the nested layout manager.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(R.layout.item_priority_service, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title!!.text = item.title;
        // Holders are recycled, so both branches set the title color, both icons and the click
        // listener, and a row that was once enabled keeps none of its pink styling or its old
        // callback.
        if(item.enabled){
            holder.title!!.setTextColor(context!!.resources.getColor(R.color.colorPink))
            holder.imv_filter!!.setImageResource(R.drawable.ic_filter_pink)
            holder.imv_select!!.setImageResource(R.drawable.ic_inside_blue)
            holder.go!!.setOnClickListener {
                go.invoke(item)
            }
        }else{
            holder.title!!.setTextColor(holder.defaultTitleColors)
            holder.imv_filter!!.setImageDrawable(holder.defaultFilter)
            holder.imv_select!!.setImageDrawable(holder.defaultSelect)
            holder.go!!.setOnClickListener(null)
        }

        if ( item.type != 0){
            val linearLayoutManager = LinearLayoutManager(context)
            // The nested adapter gets null for its row-click callback and a no-op for checkbox
            // changes, so toggles in the nested list only change the option entities.
            val adapter = CustomAppointmentSelectOptionAdapter(item.list_options,null){ }
            holder.rc!!.layoutManager = linearLayoutManager
            holder.rc!!.adapter = adapter
            holder.rc!!.visibility = View.VISIBLE
        }else{
            holder.rc!!.visibility = View.GONE
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var title       = view.findViewById<TextView>(R.id.itemPS_txtPriority)
        var rc          = view.findViewById<RecyclerView>(R.id.itemPS_rcPriority)
        var imv_filter  = view.findViewById<ImageView>(R.id.itemPS_imvFilter)
        var imv_select  = view.findViewById<ImageView>(R.id.itemPS_imvSelect)
        var go          = view.findViewById<LinearLayout>(R.id.linearLayout4)
        /**
         * Captured once, from the freshly inflated views before any bind has changed them, so the
         * disabled branch can put the layout's original look back.
         */
        val defaultTitleColors = title?.textColors
        val defaultFilter = imv_filter?.drawable
        val defaultSelect = imv_select?.drawable
    }
}
