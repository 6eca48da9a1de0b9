/*
 * Lists saved addresses with name, address and a type icon, and lets the go callback act on them
 * through an action code: 1 for a tap on the row and 2 for a tap on the delete icon. isSelect
 * decides per row whether a checkbox or the delete icon is shown, so the same adapter serves both
 * a selection mode and a management mode.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress

class CustomMyAddressesSelectAdapter (private val items: List<RequestMyAddress>, private val go: (Int, RequestMyAddress) -> Unit) : RecyclerView.Adapter<CustomMyAddressesSelectAdapter.ViewHolder>() {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view){
        var name: TextView? = view.findViewById(R.id.itemSelAddress_txtName)
        var imvType: ImageView? = view.findViewById(R.id.itemSelAddress_imvType)
        var address: TextView? = view.findViewById(R.id.itemSelAddress_txtAddress)
        var lnl: LinearLayout? = view.findViewById(R.id.itemSelAddress_lnlMain)
        var cb: CheckBox? = view.findViewById(R.id.itemSelAddress_cb)
        var imvDelete: ImageView? = view.findViewById(R.id.itemSelAddress_imvDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_select_addresses, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.name!!.text = item.name
        holder.address!!.text = item.address
        // Types 1 to 4 each pick a drawable; any other type sets no image, so the ImageView keeps
        // whatever it showed for its previous item.
        when (item.type) {
            1 -> {
                holder.imvType!!.setImageResource(R.drawable.ic_heart_pink)
            }
            2 -> {
                holder.imvType!!.setImageResource(R.drawable.ic_office_blue)
            }
            3 -> {
                holder.imvType!!.setImageResource(R.drawable.ic_diamond_yellow)
            }
            4 -> {
                holder.imvType!!.setImageResource(R.drawable.ic_my_location_heart_blue)
            }
        }

        // isSelect equal to 1 switches the row to selection mode: the delete icon is hidden and
        // the checkbox shown.
        if (item.isSelect == 1) {
            holder.imvDelete!!.visibility = View.GONE
            holder.cb!!.visibility = View.VISIBLE
            // This click handler only forces the box to checked, so tapping it never unchecks it
            // and never reaches the go callback.
            holder.cb!!.setOnClickListener {
                holder.cb!!.isChecked = true
            }
        } else {
            // Every value other than 1 shows the delete icon instead, and tapping it calls go with
            // action 2.
            holder.cb!!.visibility = View.GONE
            holder.imvDelete!!.visibility = View.VISIBLE
            holder.imvDelete!!.setOnClickListener {
                go.invoke(2, item)
            }
        }

        // The row tap sends action 1 in both modes, independently of the checkbox or delete icon.
        holder.lnl!!.setOnClickListener {
            go.invoke(1, item)
        }
    }

}
