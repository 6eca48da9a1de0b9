/*
 * Shows a modal alert built from the custom_dialog layout, with a type label, a title, an HTML
 * body and one accept button. Everything happens in the constructor, so creating an instance is
 * what displays the dialog. The optional callback runs only after the accept button has closed the
 * dialog.
 */
package com.galsalia.sw360.view.common.components.dialog_alert

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.galsalia.sw360.R

class CustomDialog(
    context: Context,
    title: String,
    message: String,
    onAccept: CustomDialogEvent? = null,
    dialogType: String
) {
    init {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog, null)
        // dialogType is compared with the CustomDialogType constants. Any other string leaves the
        // label with whatever text the layout gives it.
        when (dialogType) {
            CustomDialogType.ERROR -> {
                val mTvTextType: TextView = view.findViewById(R.id.cd_txtType)
                mTvTextType.text = "Error"
            }
            CustomDialogType.SUCCESSFUL -> {
                val mTvTextType: TextView = view.findViewById(R.id.cd_txtType)
                mTvTextType.text = "Exito"
            }
            CustomDialogType.WARNING -> {
                val mTvTextType: TextView = view.findViewById(R.id.cd_txtType)
                mTvTextType.text = "Advertencia"
            }
        }
        // A body that is empty or only whitespace hides its TextView, so no blank gap is left. The
        // HTML text is still assigned further down.
        if(message.trim() == ""){
            view.findViewById<TextView>(R.id.cd_txtBody).visibility= View.GONE
        }

        val builder = AlertDialog.Builder(context).setView(view)
        val dialog: AlertDialog = builder.create()

        dialog.show()
        // The back key cannot close the dialog, so the accept button is the only way out. The
        // texts set after show() still appear because they go into the same view that is on
        // screen.
        dialog.setCancelable(false)

        view.findViewById<TextView>(R.id.cd_txtTitle).text = title
        view.findViewById<TextView>(R.id.cd_txtBody).text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog without the two overlapping.
        view.findViewById<Button>(R.id.cd_btnAccept).setOnClickListener {
            dialog.dismiss()
            if(onAccept != null) onAccept.onAccept()
        }


    }
}
