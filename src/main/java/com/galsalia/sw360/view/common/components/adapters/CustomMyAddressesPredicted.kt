/*
 * Lists predicted addresses, each row showing the address and its place name, and sends the tapped
 * item to the go callback. Unlike the other adapters it keeps no context, since binding needs no
 * resources.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity

class CustomMyAddressesPredicted (private val items: List<MyAddressesDescriptionEntity>, private val go: (MyAddressesDescriptionEntity) -> Unit) : RecyclerView.Adapter<CustomMyAddressesPredicted.ViewHolder>() {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view){
        var address: TextView? = view.findViewById(R.id.itemPredAdd_txtAddress)
        var place: TextView? = view.findViewById(R.id.itemPredAdd_txtPlace)
        var lnl: LinearLayout? = view.findViewById(R.id.itemPredAdd_lnl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_predicted_addresses, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The !! calls throw if the inflated layout lacks these view ids.
        holder.address!!.text = item.address
        holder.place!!.text = item.placeName

        // Set anew on every bind so the callback receives the item at this position, not one from
        // an earlier use of the holder.
        holder.lnl!!.setOnClickListener {
            go.invoke(item)
        }
    }

}
