/*
 * Receives the count chosen when the quantity dialog's add button is pressed.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm_cant

interface CustomDialogConfirmCantEvent {
    fun onAccept(cant: Int)
}
