/*
 * Callback that hands one selected BankPSE on to the next step.
 */
package com.galsalia.sw360.view.common.components.dialog_list_banck_pse

import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE

interface CustomDialogListBanlPSENext  {

    fun next(bankPSE: BankPSE)

}
