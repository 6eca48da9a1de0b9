/*
 * Shows wallet history entries, each with a label built from the transaction type and scheduleId,
 * a shifted and reformatted time, and an amount in Colombian pesos. Each bind rebuilds all three
 * texts and resets the price color, so recycled rows carry nothing over. The context stored at
 * holder creation is what binding uses to read the highlight color.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomWalletTransactionsAdapter (
    private val items: List<ResponseWalletHistoricalTransaction>
): RecyclerView.Adapter<CustomWalletTransactionsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var title = view.findViewById<TextView?>(R.id.itemWalletTransaction_txtTitle)
        var date = view.findViewById<TextView?>(R.id.itemWalletTransaction_txtTime)
        var price = view.findViewById<TextView?>(R.id.itemWalletTransaction_txtPrice)
        /**
         * Read once when the holder is built, before any recoloring, so negative amounts can go
         * back to the layout's own color after the row has been shown blue.
         */
        val defaultPriceColors = price?.textColors
    }
    private var logTag = "<< CustomWalletTransactionsAdapter >>"
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(layoutInflater.inflate(R.layout.item_wallet_transaction, parent, false))
    }

    override fun getItemCount(): Int { return items.size }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The pattern treats .000 and Z as literal text and parses in the device's default zone,
        // then moves the time back 5 hours, so 14:30:00.000Z shows as 09:30. Millis other than
        // 000, or any other bad input, fail the parse, are logged and leave the date empty.
        val formatterWalletHistory = try {
            val calendar = Calendar.getInstance()
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'", Locale.US).parse(item.transactionDate)
            calendar.time = date!!
            calendar.add(Calendar.HOUR, -5)
            // With no locale given, month names follow the device's default language.
            val formatter = SimpleDateFormat("MMMM dd - HH:mm")
            formatter.format(calendar.time)
        }catch (e:Exception){
            Log.e(logTag, e.toString())
            ""
        }

        // Types 1 to 5 each get their own label; any other value falls back to the undetermined
        // label, which still carries the scheduleId.
        val concept = when (item.transactionType) {
            1 -> "Pago de reserva No. ${item.scheduleId}"
            2 -> "Facturación de reserva No. ${item.scheduleId}"
            3 -> "Costo cancelación de reserva No. ${item.scheduleId}"
            4 -> "Cancelación sin multa de reserva No. ${item.scheduleId}"
            5 -> "Pago servicios adicionales reserva No. ${item.scheduleId}"
            else -> "Transacción indeterminada reserva No. ${item.scheduleId}"
        }

        holder.title?.text = concept
        holder.date?.text = formatterWalletHistory

        holder.price?.text = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
            // No decimals are shown, so amounts appear as whole pesos.
            maximumFractionDigits = 0
        }.format(item.transactionValue)

        // Zero and positive amounts are shown in blue.
        if (item.transactionValue >= 0)
            holder.price?.setTextColor(context?.resources!!.getColor(R.color.colorSecondaryBlue))
        else
            holder.defaultPriceColors?.let { holder.price?.setTextColor(it) }

    }
}
