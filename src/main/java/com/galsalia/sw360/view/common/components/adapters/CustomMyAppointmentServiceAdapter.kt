/*
 * Binds appointment products to item_service_appointment rows. Each row shows the name, the price
 * per unit in Colombian peso format, the duration as hours and minutes, the quantity and a
 * three-column grid of colors. The constructor's type picks the mode for the whole adapter: 1
 * hides the delete icon, and any other value wires that icon to the go callback. Each row's
 * visibility comes from type, item.type and descriptionType text. The context saved in
 * onCreateViewHolder is later used to build the color grid.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseAppointmentProduct

import java.text.NumberFormat
import java.util.Locale

class CustomMyAppointmentServiceAdapter(
    private val items: List<ResponseAppointmentProduct>,
    private val type: Int = 1,
    private val go: (item: ResponseAppointmentProduct) -> Unit
) : RecyclerView.Adapter<CustomMyAppointmentServiceAdapter.ViewHolder>() {

    /**
     * Holds the parent's context from the latest onCreateViewHolder. onBindViewHolder passes it to
     * GridLayoutManager, so it relies on a holder having been created first.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomMyAppointmentServiceAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(inflater.inflate(R.layout.item_service_appointment, parent, false))
    }

    override fun onBindViewHolder(holder: CustomMyAppointmentServiceAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.nameService!!.text = item.productName
        // The price is per unit: total divided by amount parsed as Int, formatted for es-CO with
        // no fraction digits. For example, total 90000 and amount "3" show 30000. toInt throws
        // NumberFormatException if amount is not a whole number.
        holder.price!!.text = "${NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
            this.maximumFractionDigits = 0
        }.format(item.total/item.amount.toInt())}"
        // Hours are the quotient by 60 and minutes the remainder. With whole-number minutes, 135
        // shows "2h 15min".
        holder.time!!.text =
            "${item.productDuration / 60}h ${item.productDuration - (item.productDuration / 60 * 60)}min"
        holder.cant!!.text = item.amount
        // The click callback for colors does nothing. The else branch clears the adapter so a
        // recycled row does not keep the previous item's colors.
        if (!item.colors.isNullOrEmpty()) {
            val lmSnails = GridLayoutManager(context, 3)
            val snailsAdapter = CustomSelectedNailAdapter(
                item.colors!!
            ) { _ ->
            }
            holder.listSnails!!.layoutManager = lmSnails
            holder.listSnails!!.adapter = snailsAdapter
        } else {
            holder.listSnails?.adapter = null
        }
        if(type == 1){
            holder.delete?.visibility = View.GONE
        }else{
            holder.delete?.setOnClickListener {
                this.go(item)
            }
        }

        // Each branch sets visibility, so recycled rows are always reset. Rejected additional
        // products are hidden in every mode. Mode 1 hides item.type 2 unless it is an accepted
        // paid additional. Mode 2 shows only item.type 2. Hidden items still count in
        // getItemCount.
        if (item.descriptionType == "Producto adicional rechazado") {
            holder.layoutMain?.visibility = View.GONE
        }else if(type == 1 && item.type == 2 && item.descriptionType != "Producto adicional aceptado pago"){
            holder.layoutMain?.visibility = View.GONE
        }else if(type == 2 && item.type != 2){
            holder.layoutMain?.visibility = View.GONE
        }else{
            holder.layoutMain?.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Views are looked up once per inflated row. Binding dereferences most of them with !!, so the
     * layout must contain those ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameService: TextView? = view.findViewById(R.id.itemServiceAppointment_txtName)
        var time: TextView? = view.findViewById(R.id.itemServiceAppointment_txtTime)
        var price: TextView? = view.findViewById(R.id.itemServiceAppointment_txtPrice)
        var listSnails: RecyclerView? = view.findViewById(R.id.itemServiceAppointment_gv)
        var layoutMain: LinearLayout? = view.findViewById(R.id.itemServiceAppointment_lnlItem)
        var delete : ImageView? = view.findViewById(R.id.itemServiceAppointment_imvDelete)
        var cant : TextView? = view.findViewById(R.id.itemServiceAppointment_tvCant)

    }
}
