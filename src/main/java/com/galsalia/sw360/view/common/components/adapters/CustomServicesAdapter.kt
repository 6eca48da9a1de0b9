/*
 * Lists services by name; tapping a row calls go with code 1 and that service, and rows whose
 * status is 0 are hidden. Each bind sets the click listener and the visibility again, so a
 * recycled row never keeps another service's state.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices

class CustomServicesAdapter (
    private val items: List<ResponseServices>,
    private val go: (Int, ResponseServices) -> Unit
): RecyclerView.Adapter<CustomServicesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var name = view.findViewById<TextView?>(R.id.itemSSP_nameServiceTv1)
        var next = view.findViewById<LinearLayout?>(R.id.itemSSP_lyRoot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.item_select_service, parent, false))
    }

    override fun getItemCount(): Int { return items.size    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val service = items[position]

        holder.name?.text = service.name
        // The listener sits on the row's root layout, so a tap anywhere in the row counts.
        holder.next!!.setOnClickListener { go(1,service) }

        // Status 0 collapses the whole row; any other value shows it.
        holder.next!!.visibility = if(service.status == 0) View.GONE else View.VISIBLE
    }
}
