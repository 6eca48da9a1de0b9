/*
 * Callback run when the three-title dialog's accept button is tapped.
 */
package com.galsalia.sw360.view.common.components.dialog_three_titles

interface CustomDialogThreeTitlesEvent {
    fun onAccept()
}
