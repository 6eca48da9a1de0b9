/*
 * Shows appointment service entities as rows with title, time, price and, when present, a
 * struck-through original price. Type 1 rows can be selected: their checkbox writes into the
 * entity's select flag and the delete icon is hidden. Other types hide the checkbox and
 * description and show a delete icon that passes the row's position to listenerRemove. Removing
 * the item and refreshing the list are left to whoever supplies listenerRemove.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.AppointmentServiceEntity

class CustomAppointmentServiceAdapter(private val items: List<AppointmentServiceEntity>, private val listenerRemove:((Int) ->Unit) ): RecyclerView.Adapter<CustomAppointmentServiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_service, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.time!!.text = item.time
        holder.price!!.text = item.price
        holder.select!!.isChecked = item.select
        holder.title!!.text = item.title;
        // A null price_desc hides the old price. Otherwise it is shown, and paintFlags is set to
        // only the strike-through flag, replacing any other paint flags the view had.
        if (item.price_desc == null){
            holder.price_desc!!.visibility = View.GONE
        }else{
            holder.price_desc!!.visibility = View.VISIBLE
            holder.price_desc!!.text = item.price_desc
            holder.price_desc!!.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        if(item.type == 1){
            holder.delete!!.visibility     = View.GONE
            holder.select!!.setOnClickListener {
                // The checkbox state is saved straight into the entity, so the selection survives
                // recycling and can be read later from the same list.
                items[position].select = (it as CheckBox).isChecked
            }
        }else{
            holder.select!!.visibility    = View.GONE
            holder.desc!!.visibility      = View.GONE
            holder.delete!!.setOnClickListener {
                // It passes the position captured at bind time rather than the item, so the
                // receiver must look the entry up in its own list.
                listenerRemove.invoke(position)
            }
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var title       = view.findViewById<TextView>(R.id.itemService_txtTitle)
        var time        = view.findViewById<TextView>(R.id.itemService_txtTime)
        var desc        = view.findViewById<TextView>(R.id.itemService_txtDesc)
        var select      = view.findViewById<CheckBox>(R.id.itemService_cbx)
        var price       = view.findViewById<TextView>(R.id.itemService_txtPrice)
        var price_desc  = view.findViewById<TextView>(R.id.itemService_txtPriceDesc)
        var delete      = view.findViewById<ImageView>(R.id.itemService_imvDelete)
    }
}
