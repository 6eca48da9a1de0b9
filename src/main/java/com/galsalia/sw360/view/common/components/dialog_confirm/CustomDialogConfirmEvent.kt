/*
 * Listener that a confirmation dialog calls after dismissing itself on confirm or cancel.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm

interface CustomDialogConfirmEvent {
    fun onAccept()
    fun onCancel()
}
