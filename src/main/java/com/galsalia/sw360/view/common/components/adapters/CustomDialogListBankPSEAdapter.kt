/*
 * Lists PSE banks in a RecyclerView that can be narrowed by a search. filter rebuilds
 * filteredItems from the full items list, and both the item count and binding read only
 * filteredItems. Tapping an active bank's row passes that bank to the next callback.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE

class CustomDialogListBankPSEAdapter(private val items:List<BankPSE>,
   private val next:(BankPSE) -> Unit):RecyclerView.Adapter<CustomDialogListBankPSEAdapter.ViewHolder>() {

    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
    /**
     * Starts as a copy of all items, so every bank is listed before any search.
     */
    private var filteredItems: List<BankPSE> = items.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pay_pse, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        filteredItems[position].let { item ->
            if (item.estado){
                holder.nameBank!!.text = item.nombre
                holder.numberBnk!!.text = item.codigoach
                holder.selected!!.setOnClickListener { next.invoke(item) }
            } else {
                holder.nameBank!!.text = ""
                holder.numberBnk!!.text = ""
                holder.selected!!.setOnClickListener(null)
            }

        }
    }

    fun filter(query: String) {
        // Matches the query against the bank name as a case-insensitive substring, and an empty
        // query restores the full list. Afterwards every row is redrawn.
        filteredItems = if (query.isEmpty()) {
            items.toList()
        } else {
            items.filter { it.nombre.contains(query, ignoreCase = true) }
        }
        notifyDataSetChanged()
    }

    class  ViewHolder(item:View):RecyclerView.ViewHolder(item){
        var selected: LinearLayout? = item.findViewById(R.id.itemPP_lyNext)
        var nameBank: TextView? = item.findViewById(R.id.itemPP_tvNameBanck)
        var numberBnk: TextView? = item.findViewById(R.id.itemPP_tvNumberBanck)

    }
}
