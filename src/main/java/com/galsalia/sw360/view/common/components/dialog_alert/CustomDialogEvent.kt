/*
 * Callback that CustomDialog runs after its accept button dismisses the dialog.
 */
package com.galsalia.sw360.view.common.components.dialog_alert

interface CustomDialogEvent {
    fun onAccept()
}
