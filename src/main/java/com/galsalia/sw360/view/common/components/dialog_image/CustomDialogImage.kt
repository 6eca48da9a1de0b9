/*
 * Shows a dialog inflated from custom_dialog_image as soon as it is constructed; its confirm
 * button dismisses the dialog and then calls onAccept on the given CustomDialogImageEvent.
 */
package com.galsalia.sw360.view.common.components.dialog_image

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import com.galsalia.sw360.R

class CustomDialogImage (context: Context, title: String, message: String, onAccept: CustomDialogImageEvent) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_image, null)
        val alertDialog = AlertDialog.Builder(context).setView(view)
        val dialog= alertDialog.create()
        dialog.show()
        // This is applied after show(), so back presses and outside taps do not close the dialog.
        dialog.setCancelable(false)
        view.findViewById<Button>(R.id.cdConfirm_btnConfirm).setOnClickListener {
            dialog.dismiss()
            onAccept.onAccept()
        }
    }

}
