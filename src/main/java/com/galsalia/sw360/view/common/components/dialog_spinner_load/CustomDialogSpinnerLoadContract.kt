/*
 * Declares the loading spinner's create, show and hide operations.
 */
package com.galsalia.sw360.view.common.components.dialog_spinner_load

import android.content.Context

interface CustomDialogSpinnerLoadContract {
    fun create(context: Context): CustomDialogSpinnerLoad

    fun showSpinner()
    fun hideSpinner()
}
