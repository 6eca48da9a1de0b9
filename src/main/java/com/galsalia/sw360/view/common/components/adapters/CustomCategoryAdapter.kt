/*
 * Binds service categories into RecyclerView rows that show duration, title, price and a nested
 * grid of selected nails. The process value fixed at construction sets the mode of every row: 1
 * makes the whole row a tap target, 2 shows quantity and a delete button, and 3 shows quantity
 * read-only. Taps report through the go callback with the mode, the product id and the item. The
 * context field is only assigned from outside, and it is what the nested GridLayoutManager
 * receives.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.floor
import kotlin.math.roundToInt

class CustomCategoryAdapter(
    private val items: List<ResponseCategory>, private val process: Int,
    private val inHome: Boolean, private val go: (Int, Int, ResponseCategory) -> Unit
) :
    RecyclerView.Adapter<CustomCategoryAdapter.ViewHolder>() {

    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let {
            // Splits time, read as minutes, into whole hours and leftover minutes. For example,
            // 135 gives h = floor(2.25) = 2 and min = 135 − 120 = 15, shown as "2h 15min"; 45
            // gives "45min", and 120 gives "2h " with a trailing space.
            val h = floor(it.time.toFloat().div(60.0)).roundToInt()
            val min = (it.time.toFloat() - h.times(60.0)).roundToInt()
            if (h == 0) {
                holder.time!!.text = "${min}min"
            } else {
                if (min == 0) {
                    holder.time!!.text = "${h}h "
                } else {
                    holder.time!!.text = "${h}h ${min}min"
                }
            }

            holder.select!!.visibility = View.GONE
            holder.title!!.text = it.title
            // With inHome set, homePrice is used only when it is non-null and above zero, so a
            // home price of 0 falls back to the regular price.
            val price = if (inHome) {
                val priceHome = it.homePrice
                if (priceHome != null) {
                    if (priceHome > 0) priceHome else it.price
                } else {
                    it.price
                }
            } else {
                it.price
            }

            // Reset to visible on every bind because each mode may hide it, and a recycled holder
            // would otherwise keep an earlier row's hidden state.
            holder.price_desc!!.visibility = View.VISIBLE
            when (process) {
                1 -> {
                    holder.delete!!.visibility = View.GONE
                    // Mode 1: the row root is the tap target and reports code 1, while quantity
                    // and delete are hidden.
                    holder.next!!.setOnClickListener { _ ->
                        go.invoke(
                            1, it.idProduct, it
                        )
                    }
                    holder.cant!!.visibility = View.GONE
                    // A price of zero or less leaves the field blank; any other price is formatted
                    // as Colombian peso currency with no fraction digits.
                    if (price > 0) {
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            maximumFractionDigits = 0
                        }.format(price).also { dnm ->
                            holder.price!!.text = dnm
                        }
                    } else {
                        holder.price!!.text = ""
                    }
                    if (it.price_desc.isNullOrBlank()) {
                        holder.price_desc!!.visibility = View.GONE
                    } else {
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            maximumFractionDigits = 0
                        }.format(it.price_desc!!.toDouble()).also { dnm ->
                            holder.price_desc!!.text = dnm
                            holder.price_desc!!.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                }
                2 -> {
                    // Mode 2: delete is shown, and tapping it reports code 2 with the product id;
                    // the row root gets no listener in this mode.
                    holder.delete!!.visibility = View.VISIBLE
                    holder.cant!!.text = it.cant.toString()
                    holder.delete!!.setOnClickListener { _ ->
                        go.invoke(
                            2, it.idProduct, it
                        )
                    }
                    if (price > 0) {
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            maximumFractionDigits = 0
                        }.format(price).also { dnm ->
                            holder.price!!.text = dnm
                        }
                    } else {
                        holder.price!!.text = ""
                    }
                    if (it.price_desc.isNullOrBlank()) {
                        holder.price_desc!!.visibility = View.GONE
                    } else {
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            maximumFractionDigits = 0
                        }.format(it.price_desc!!.toDouble()).also { dnm ->
                            holder.price_desc!!.text = dnm
                            holder.price_desc!!.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                }
                3 -> {
                    // Mode 3 is display-only, with no listeners. The nested grid is hidden here,
                    // although its adapter is still set further down.
                    holder.delete!!.visibility = View.GONE
                    holder.rv?.visibility = View.GONE
                    holder.cant!!.text = it.cant.toString()
                    if (price > 0) {
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            maximumFractionDigits = 0
                        }.format(price).also { dnm ->
                            holder.price!!.text = dnm
                        }
                    } else {
                        holder.price!!.text = ""
                    }
                    if (it.price_desc.isNullOrBlank()) {
                        holder.price_desc!!.visibility = View.GONE
                    } else {
                        // Unlike the other modes, the struck-through value is shown as a plain
                        // integer without currency formatting, so "45000.0" becomes "45000".
                        holder.price_desc!!.text = it.price_desc?.toDouble()?.toInt().toString()
                        holder.price_desc!!.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }

            val sNail = it.selectedNail
            // Each row that has nails gets its own nested adapter with a no-op click callback.
            if (sNail != null && sNail.isNotEmpty()){
                CustomSelectedNailAdapter(
                    it.selectedNail
                ) { }.also { holder.rv?.adapter = it }

                // The grid's column count is the number of nails capped at 3: two nails give 2
                // columns, and five give 3.
                val cant = if (it.selectedNail.size < 3) it.selectedNail.size else 3
                GridLayoutManager(context, cant).also { holder.rv?.layoutManager = it }

            } else {
                // Clearing the adapter stops a recycled holder from showing the previous row's
                // nails.
                holder.rv?.adapter = null
            }

        }
    }

    /**
     * Looks up each child view once per holder. Every field is nullable, and onBindViewHolder
     * asserts with !! each one it uses except rv.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView? = view.findViewById(R.id.itemService_txtTitle)
        var time: TextView? = view.findViewById(R.id.itemService_txtTime)
        var desc: TextView? = view.findViewById(R.id.itemService_txtDesc)
        var select: CheckBox? = view.findViewById(R.id.itemService_cbx)
        var price: TextView? = view.findViewById(R.id.itemService_txtPrice)
        var price_desc: TextView? = view.findViewById(R.id.itemService_txtPriceDesc)
        var delete: ImageView? = view.findViewById(R.id.itemService_imvDelete)
        var next: LinearLayout? = view.findViewById(R.id.itemService_lyRoot)
        var cant: TextView? = view.findViewById(R.id.itemService_tvCant)
        var rv: RecyclerView? = view.findViewById(R.id.itemService_rvNail)
    }
}
