/*
 * Shows a non-cancelable payment summary that applies a wallet balance to an appointment's cost,
 * with all amounts in Colombian pesos and no decimals. The constructor shows it at once; the only
 * way out is the pay button, which dismisses the dialog and then calls onAccept on the given
 * event.
 */
package com.galsalia.sw360.view.common.components.dialog_summary_wallet

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.galsalia.sw360.R

import java.text.NumberFormat
import java.util.Locale

class CustomDialogSummaryWallet (
    context: Context,
    freeValue: Int,
    appointmentCost: Int,
    onAccept: CustomDialogSummaryWalletEvent
) {
    init {
        val inflater = LayoutInflater.from(context)
        val dialogLayout = inflater.inflate(R.layout.custom_dialog_summary_wallet, null)

        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogLayout)
            .create()

        alertDialog.show()
        alertDialog.setCancelable(false)

        // Negative balances count as zero and the discount is capped at the cost: with freeValue
        // 30000 and appointmentCost 50000 the discount is 30000 and the total 20000; with
        // freeValue 80000 the discount is 50000 and the total 0, so the total is never negative.
        val availableBalance = if(freeValue < 0) 0 else freeValue
        val walletDiscount = if(availableBalance >= appointmentCost) appointmentCost else availableBalance
        // A new es-CO currency formatter is built for each amount, with maximumFractionDigits 0 so
        // values show as whole pesos.
        dialogLayout.findViewById<TextView>(R.id.cdsw_tvAvailableBalance).text = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply { maximumFractionDigits = 0 }.format(availableBalance)
        dialogLayout.findViewById<TextView>(R.id.cdsw_tvAppointmentCost).text = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply { maximumFractionDigits = 0 }.format(appointmentCost)
        dialogLayout.findViewById<TextView>(R.id.cdsw_tvWalletDiscount).text = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply { maximumFractionDigits = 0 }.format(walletDiscount)
        dialogLayout.findViewById<TextView>(R.id.cdsw_tvTotalCost).text = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply { maximumFractionDigits = 0 }.format(appointmentCost - walletDiscount)

        // The dialog is dismissed before the callback runs, so it is gone by the time the caller
        // continues.
        dialogLayout.findViewById<Button>(R.id.cdsw_btnPay).setOnClickListener {
            alertDialog.dismiss()
            onAccept.onAccept()
        }
    }
}
