/*
 * Callbacks from CustomDialogNecessaryInformation: onAccept receives the checked values, and
 * onCancel follows a cancel-button dismissal.
 */
package com.galsalia.sw360.view.common.components.dialog_necessary_information

interface CustomDialogNecessaryInformationBottons {

    fun onAccept(typeDocument:Int,documentNumber:String,email:String,phone:String)

    fun onCancel()

}
