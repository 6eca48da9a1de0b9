/*
 * Lists experience choices as image-only rows and hands the tapped entity to the go callback. Each
 * bind maps experiencieType to an icon and a text image, and a click on the row's root layout
 * reports that row's item.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.entity.RateUsExperiencieEntity

class CustomRateUsExperiencieAdapter(
        private val items: List<RateUsExperiencieEntity>,
        private val go: (item: RateUsExperiencieEntity) -> Unit
): RecyclerView.Adapter<CustomRateUsExperiencieAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var icon: ImageView? = view.findViewById(R.id.itemSE_iv1)
        var name: ImageView? = view.findViewById(R.id.itemSE_iv2)

        var lnl: LinearLayout? = view.findViewById(R.id.itemSE_lyRoot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_experience, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Only type 1 (location and sede images) and type 2 (home images) are handled. Any other
        // value sets nothing, so a recycled row keeps the images of the item it showed last.
        when (item.experiencieType) {
            1 -> {
                holder.icon!!.setImageResource(R.drawable.ic_location_pink2)
                holder.name!!.setImageResource(R.drawable.ic_text_sede)
            }
            2 -> {
                holder.icon!!.setImageResource(R.drawable.ic_home_pink2)
                holder.name!!.setImageResource(R.drawable.ic_text_home)
            }
        }

        // The listener is replaced on every bind so that a recycled row reports its current item
        // and not an earlier one.
        holder.lnl!!.setOnClickListener {
            go.invoke(item)
        }
    }
}
