/*
 * Lists an appointment's payment transactions in item_payment_method rows. Each row shows the
 * amount in Chilean peso currency format with a space after the symbol and the register date
 * reformatted as month name, day and time. A payment method icon and title are added only for
 * successful credit card, wallet or PSE payments. The context saved in onCreateViewHolder serves
 * the string lookups that decide those cases.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomMyAppointmentsPaymentMethods(private val items: List<ResponseMyAppointments.TransactionMyAppointment>)
    : RecyclerView.Adapter<CustomMyAppointmentsPaymentMethods.ViewHolder>() {

    /**
     * Set by onCreateViewHolder. It is null until then, which would make every method and state
     * comparison fail.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomMyAppointmentsPaymentMethods.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        this.context = parent.context
        return ViewHolder(inflater.inflate(R.layout.item_payment_method, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CustomMyAppointmentsPaymentMethods.ViewHolder, position: Int) {
        val item = items[position]
        // Every "$" in the formatted amount gets a trailing space, so a result starting with "$"
        // becomes "$ " followed by the digits.
        holder.price!!.text = formatCurrency(item.value).replace("$", "$ ")

        val calendar = Calendar.getInstance()
        // Digits are not pattern letters, so ".000000" must appear literally. registerDate must be
        // "yyyy-MM-dd HH:mm:ss.000000" exactly, or parse throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US)
        calendar.time = sdf.parse(item.registerDate)!!

        // Uses the device's default locale for the month name, with a two-digit day and 24-hour
        // time.
        holder.date!!.text = SimpleDateFormat("MMMM dd - HH:mm").format(calendar.time)

        // Method and state are compared to localized string resources, so the server values must
        // match that text exactly. Only successful credit card, wallet and PSE payments set title
        // and icon; any other combination leaves them cleared.
        holder.titleTarget?.text = null
        holder.imageTarget?.setImageDrawable(null)
        // The PSE branch switches to CENTER_CROP. Restoring the layout's original scale type keeps
        // a recycled row from carrying that cropping into another method's icon.
        holder.defaultScaleType?.let { holder.imageTarget?.scaleType = it }
        if (item.paymentMethod == context?.resources?.getString(R.string.payment_credit_card) && item.transactionState == context?.resources?.getString(R.string.success)){
            holder.titleTarget!!.text = context?.resources?.getString(R.string.payment_credit_card)
            holder.imageTarget!!.setImageResource(R.drawable.ic_credit_card)
        }else if (item.paymentMethod == context?.resources?.getString(R.string.payment_wallet) && item.transactionState == context?.resources?.getString(R.string.success)){
            holder.titleTarget!!.text = context?.resources?.getString(R.string.payment_wallet)
            holder.imageTarget!!.setImageResource(R.drawable.ic_heart_pink)
        }else if (item.paymentMethod == context?.resources?.getString(R.string.payment_pse) && item.transactionState == context?.resources?.getString(R.string.success)){
            holder.titleTarget!!.text = context?.resources?.getString(R.string.payment_pse)
            holder.imageTarget?.apply {
                this.setImageResource(R.drawable.ic_pay_pse)
                // CENTER_CROP applies only to the PSE icon. The reset above undoes it on the next
                // bind.
                this.scaleType = ImageView.ScaleType.CENTER_CROP
            }

        }
    }

    /**
     * Widens the Int to Long and formats with es-CL currency rules. It leaves fraction digits at
     * the locale's default, unlike the es-CO formatter in CustomMyAppointmentServiceAdapter, which
     * forces zero.
     */
    fun formatCurrency(amount: Int): String {
        val chileLocale = Locale("es", "CL")
        val numberFormat = NumberFormat.getCurrencyInstance(chileLocale)
        return numberFormat.format(amount.toLong())
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageTarget: ImageView? = view.findViewById(R.id.ipm_imgTarget)
        /**
         * Captured once from the freshly inflated layout, before any binding changes it, so
         * onBindViewHolder can restore it.
         */
        val defaultScaleType: ImageView.ScaleType? = imageTarget?.scaleType
        var titleTarget: TextView? = view.findViewById(R.id.ipm_textTitleTarget)
        var date: TextView? = view.findViewById(R.id.ipm_TvDateCreditCard)
        var price: TextView? = view.findViewById(R.id.ipm_TvPayCreditCard)
    }
}
