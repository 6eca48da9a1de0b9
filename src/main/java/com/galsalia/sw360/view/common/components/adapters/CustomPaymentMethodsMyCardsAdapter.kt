/*
 * Shows a list of saved cards as rows and reports taps back to the owner through the go callback,
 * which gets an integer action code and the tapped card. Each bind sets the row's trailing icon,
 * brand label, logo and masked number from the card's brand, bank and last4 fields. The
 * isPaymentAppointment flag is fixed at construction and decides whether the trailing button
 * selects the card (codes 6 or 7) or deletes it (code 2). The generic card label is read through
 * the context field, so the owner has to assign it before rows are bound.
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
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList

/**
 * items is only read by position here, and go receives an action code together with the card it
 * applies to.
 */
class CustomPaymentMethodsMyCardsAdapter(
        private val items: List<ResponsePostCardList>,
        private val isPaymentAppointment: Boolean = false,
        private val go: (type: Int, cardList: ResponsePostCardList) -> Unit
): RecyclerView.Adapter<CustomPaymentMethodsMyCardsAdapter.ViewHolder>() {

    var context: Context? = null

    /**
     * Each view is looked up once per inflated row, and the layout must contain itemCC_ly1 and
     * itemCC_heartIv because both are dereferenced with !! on bind.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var icon_card: ImageView? = view.findViewById(R.id.itemCC_ccTypeIv1)
        var name: TextView? = view.findViewById(R.id.itemCC_nameCardTv1)
        var number: TextView? = view.findViewById(R.id.itemCC_numberCardTv1)
        var icon_heart: ImageView? = view.findViewById(R.id.itemCC_heartIv)
        var delete: LinearLayout? = view.findViewById(R.id.itemCC_ly1)
        var layout: LinearLayout? = view.findViewById(R.id.itemCC_lyRoot)
        var deleteIcon: ImageView? = view.findViewById(R.id.itemCC_trashIv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_credit_card, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The heart is hidden on every bind, but its code 5 listener is still attached at the end.
        holder.icon_heart?.visibility = View.GONE

        if (isPaymentAppointment) {
            holder.deleteIcon?.setImageResource(R.drawable.ic_inside_blue)
            // Listeners are set again on each bind so that a recycled holder reports its current
            // card. A card whose bank is NEQUI sends 7, and any other card sends 6.
            holder.delete!!.setOnClickListener {
                if (item.bank == "NEQUI") {
                    go.invoke(7, item)
                }else{
                    go.invoke(6, item)
                }
            }
        } else {
            holder.deleteIcon?.setImageResource(R.drawable.ic_delete_blue)
            holder.delete!!.setOnClickListener {
                go.invoke(2, item)
            }

            // NEQUI cards get no trash icon in delete mode, and the icon is shown again for other
            // banks because the row may be reused.
            if (item.bank == "NEQUI") {
                holder.deleteIcon?.visibility = View.GONE
            } else {
                holder.deleteIcon?.visibility = View.VISIBLE
            }
        }

        // Mastercard is the default logo, so a brand not matched below keeps it. Null and empty
        // brands both get the generic label and card icon.
        holder.icon_card?.setImageResource(R.drawable.ic_mastercard)
        when (item.brand) {
            null -> {
                holder.name?.text = context?.resources?.getString(R.string.credit_card)
                holder.icon_card?.setImageResource(R.drawable.ic_credit_card)
            }
            "" -> {
                holder.name?.text = context?.resources?.getString(R.string.credit_card)
                holder.icon_card?.setImageResource(R.drawable.ic_credit_card)
            }
            "MASTERCARD" -> {
                holder.name?.text = item.brand
                holder.icon_card?.setImageResource(R.drawable.ic_mastercard)
            }
            "VISA"       -> {
                holder.name?.text = item.brand
                holder.icon_card?.setImageResource(R.drawable.ic_visa)
            }
            "NEQUI", "PSE"      -> {
                holder.name?.text = item.brand
                holder.icon_card?.setImageResource(R.drawable.ic_pay_pse)
            }
        }

        // For example, last4 "1234" on a non-NEQUI card shows XXXX XXXX XXXX 1234, while a NEQUI
        // card hides the number view.
        if (item.last4 == null) {
            holder.number?.text = ""
        }else{
            if (item.bank == "NEQUI") {
                holder.number?.visibility = View.GONE
            }else{
                holder.number?.visibility = View.VISIBLE
                holder.number?.text = "XXXX XXXX XXXX ${item.last4}"
            }

        }

        holder.icon_heart!!.setOnClickListener {
            go.invoke(5, item)
        }
    }
}
