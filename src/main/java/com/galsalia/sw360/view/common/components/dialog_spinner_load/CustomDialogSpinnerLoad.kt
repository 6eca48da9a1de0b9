/*
 * Wraps a non-cancelable loading overlay built on a fullscreen-styled AlertDialog. create must
 * come first: it builds the dialog and returns this for chaining, and until then showSpinner and
 * hideSpinner do nothing because the dialog is null. The same dialog can be shown and hidden
 * repeatedly.
 */
package com.galsalia.sw360.view.common.components.dialog_spinner_load

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.galsalia.sw360.R

class CustomDialogSpinnerLoad: CustomDialogSpinnerLoadContract{

    private var alertDialog: AlertDialog? = null

    override fun create(context: Context): CustomDialogSpinnerLoad {
        val inflater = LayoutInflater.from(context)
        val dialogLayout = inflater.inflate(R.layout.custom_dialog_spinner_load, null)

        alertDialog = AlertDialog.Builder(context, R.style.myFullscreenAlertDialogStyle)
            .setView(dialogLayout)
            .create()

        alertDialog?.setCancelable(false)
        // The color resource is loaded as a drawable to give the window a semi-transparent white
        // background.
        alertDialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorWhiteSemiTransparent))
        alertDialog?.window?.attributes?.gravity = Gravity.CENTER

        return this
    }

    override fun showSpinner() {
        alertDialog?.show()
    }

    override fun hideSpinner() {
        // dismiss can throw, for instance when the window is already detached; the error is logged
        // and swallowed so callers need no guard.
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            Log.e("SampleApps_TAG", "[CustomDialogSpinnerLoad]: Error hideSpinner()")
        }
    }
}
