/*
 * String keys that CustomDialog matches to pick the text of its type label.
 */
package com.galsalia.sw360.view.common.components.dialog_alert

object CustomDialogType{
    const val WARNING = "warning"
    const val ERROR = "error"
    const val SUCCESSFUL = "success"
}
