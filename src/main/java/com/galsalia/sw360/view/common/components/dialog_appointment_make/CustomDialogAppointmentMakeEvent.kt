/*
 * Callback that CustomDialogAppointmentMake runs after its accept button dismisses the dialog.
 */
package com.galsalia.sw360.view.common.components.dialog_appointment_make

interface CustomDialogAppointmentMakeEvent {
    fun onAccept()
}
