/*
 * Callback for the single-button dialog's confirm press, called after the dialog dismisses.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm_one_button

interface CustomDialogConfirmOneButtonEvent {
    fun onAccept()
}
