/*
 * Lists ResponseSede items as rows showing a name, open or closed state, address and extra info.
 * It calls go with the item when either the row or its arrow icon is tapped. The Context is
 * captured when a holder is created and is then used during binding to resolve colors. Binding
 * therefore relies on onCreateViewHolder having run first, which RecyclerView does before any
 * bind.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede

class CustomSedeSecondary(
    private val items:List<ResponseSede>,
    private val go: (ResponseSede) -> Unit
) : RecyclerView.Adapter<CustomSedeSecondary.ViewHolder>(){
    /**
     * Stays null until onCreateViewHolder sets it. The context!! calls in onBindViewHolder depend
     * on that order.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomSedeSecondary.ViewHolder {
        val inflater:LayoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view: View = inflater.inflate(R.layout.item_sede_secondary, parent, false)
        return CustomSedeSecondary.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sede = items[position]

        holder.name?.text = sede.name

        // Both branches set the icon, the state text and both colors, so a recycled holder never
        // keeps an earlier row's look. Open gives pink with "Abierto"; closed gives gray with
        // "Cerrado".
        if(sede.isOpen){
            holder.icon?.setImageResource(R.drawable.ic_sede_1_pink)
            holder.name?.setTextColor(context!!.getColor(R.color.colorPink))
            holder.state?.text = "Abierto"
            holder.state?.setTextColor(context!!.getColor(R.color.colorPink))
        }else {
            holder.state?.text = "Cerrado"
            holder.icon?.setImageResource(R.drawable.ic_sede_1_gray)
            holder.state?.setTextColor(context!!.getColor(R.color.colorGray))
            holder.name?.setTextColor(context!!.getColor(R.color.colorGray))
        }

        holder.address?.text = sede.address

        // A null extraInfo clears the view's text.
        holder.extraInfo!!.text = sede.extraInfo ?: ""

        // The arrow icon and the whole row layout pass the same item to go, so either tap has the
        // same effect.
        holder.go?.setOnClickListener {
            go(sede)
        }

        holder.layout?.setOnClickListener {
            go(sede)
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        var icon: ImageView? = view.findViewById(R.id.itemSedeSecon_imvSede)
        var state: TextView? = view.findViewById(R.id.itemSedeSecon_txtState)
        var name: TextView? = view.findViewById(R.id.itemSedeSecon_txtName)
        var address: TextView? = view.findViewById(R.id.itemSedeSecon_txtAddress)
        var extraInfo: TextView? = view.findViewById(R.id.itemSedeSecon_txtExtraInfo)
        var go: ImageView? = view.findViewById(R.id.itemSedeSecon_imvGo)
        var layout: LinearLayout? = view.findViewById(R.id.itemSedeSecon_lnl)
    }
}
