/*
 * Callback that CustomDialogImage runs after its confirm button dismisses the dialog.
 */
package com.galsalia.sw360.view.common.components.dialog_image

interface CustomDialogImageEvent {

    fun onAccept()

}
