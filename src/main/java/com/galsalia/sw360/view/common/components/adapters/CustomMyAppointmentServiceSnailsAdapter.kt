/*
 * Shows each ResponseStyle as a row in item_snail with its name and an image loaded by Glide from
 * its url. The context saved in onCreateViewHolder is the one Glide uses while binding.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle

class CustomMyAppointmentServiceSnailsAdapter(private val items: List<ResponseStyle>) :
    RecyclerView.Adapter<CustomMyAppointmentServiceSnailsAdapter.ViewHolder>() {

    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomMyAppointmentServiceSnailsAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(inflater.inflate(R.layout.item_snail, parent, false))
    }

    override fun onBindViewHolder(holder: CustomMyAppointmentServiceSnailsAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.name!!.text = item.name
        // The request is tied to the saved context. Loading into a reused ImageView replaces any
        // earlier Glide request for that view. FIT_CENTER is applied after the load starts.
        Glide.with(context!!)
            .load(item.url)
            .into(holder.image!!)
        holder.image!!.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun getItemCount(): Int {
        return items.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView? = view.findViewById(R.id.itemSnail_txt)
        var image: ImageView? = view.findViewById(R.id.itemSnail_imv)
    }
}
