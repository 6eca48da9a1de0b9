/*
 * Keeps only the output reference its contract requires and makes no requests of its own.
 */
package com.galsalia.sw360.interactor.appointment

import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract
import javax.inject.Inject

class AppoinmentHomeConfirmInteractor @Inject constructor()
    : AppoinmentHomeConfirmContract.InteractorInput  {

    override var interactorOutput: AppoinmentHomeConfirmContract.InteractorOutput? = null

}
