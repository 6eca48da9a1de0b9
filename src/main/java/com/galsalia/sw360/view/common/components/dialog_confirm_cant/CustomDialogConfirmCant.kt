/*
 * Shows a non-cancelable dialog that lets the user pick a quantity, starting at 1, with minus and
 * plus icons, and reports it through the listener. The count lives in a local var captured by the
 * click lambdas, which also rewrite the count label after each change. The add button dismisses
 * the dialog and passes the current count, while the cancel button only dismisses it, with no
 * callback.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm_cant

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galsalia.sw360.R

@SuppressLint("InflateParams")
class CustomDialogConfirmCant(
    context: Context,
    title: String,
    message: String,
    onAccept: CustomDialogConfirmCantEvent
) {

    init {
        val view = LayoutInflater.from(context).inflate( R.layout.custom_dialog_confirm_cant, null)
        var cant = 1

        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        dialog?.show()
        dialog?.setCancelable(false)


        view.findViewById<TextView>(R.id.dialogConfCant_TitleTv).text = title
        view.findViewById<TextView>(R.id.dialogConfCant_messageTv).text = message
        view.findViewById<TextView>(R.id.cdConfirm_txtCant).text = cant.toString()
        view.findViewById<Button>(R.id.dialogConfCant_cancelBtn).setOnClickListener { dialog?.dismiss() }

        view.findViewById<Button>(R.id.dialogConfCant_addBtn).setOnClickListener {
            dialog?.dismiss()
            onAccept.onAccept(cant)
        }

        view.findViewById<ImageView>(R.id.dialogConfCant_minusIv).setOnClickListener {
            // The count has a floor of 1: at 1, minus leaves it at 1, while starting from 1, two
            // plus taps and then add report 3.
            if(cant>=2)
                cant--
            view.findViewById<TextView>(R.id.cdConfirm_txtCant).text = cant.toString()
        }
        view.findViewById<ImageView>(R.id.dialogConfCant_plusIv).setOnClickListener {
            cant++
            view.findViewById<TextView>(R.id.cdConfirm_txtCant).text = cant.toString()
        }
    }
}
