/*
 * Callback the wallet summary dialog invokes when the user presses pay.
 */
package com.galsalia.sw360.view.common.components.dialog_summary_wallet

interface CustomDialogSummaryWalletEvent {
    fun onAccept()
}
