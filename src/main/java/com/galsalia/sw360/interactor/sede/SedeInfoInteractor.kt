/*
 * Connects the sede detail screen's presenter to the classification-type repository and handles
 * phone-number checks locally. At construction it sets itself as the repository's sede-id
 * listener. A request goes to the repository only when the device is online, and each repository
 * result is passed back through interactorOutput. Results are silently dropped while
 * interactorOutput is still null, so the presenter must assign it before calling getMySedeId.
 */
package com.galsalia.sw360.interactor.sede

import android.content.Context
import android.telephony.PhoneNumberUtils

import com.galsalia.sw360.contract.sede.SedeInfoContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

class SedeInfoInteractor @Inject constructor(private val repoClassificationType: ClassificationTypeRepositoryContract.Input) :
    SedeInfoContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetSedeIdOutput {

    //region IMPLEMENTATION INTERACTOR INPUT
    override var interactorOutput: SedeInfoContract.InteractorOutput? = null
    //endregion

    private var context: Context? = null

    init {
        // Without this assignment, the results of repoGetSedeId would never reach the two
        // repoSedeId callbacks below.
        repoClassificationType.getSedeIdOutput = this
    }

    //region RECIBE DATA FROM PRESENTER
    override fun getMySedeId(context: Context, sedeId: Int) {
        this.context = context
        // When offline the repository is never called, so only isOnlineFailure reaches the
        // presenter.
        if (AppUtils().isOnline(context)) {
            repoClassificationType.repoGetSedeId(sedeId)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoSedeIdSuccessfulOutput(sede: List<ResponseSedeId>) {
        interactorOutput?.getMySedeIdSuccessful(sede)
    }

    override fun repoSedeIdFailureOutput(errorCode: Int, body: String?) {
        // The numeric error code is turned into a user-facing title and message, and the response
        // body is not used.
        val message = AppUtils().getMessageCustomError(errorCode)
        val title = AppUtils().getTitleCustomError(errorCode)
        interactorOutput?.getMySedeIdFailure(title, message)
    }

    override fun phoneNumberValidate(phoneNumber: String?) {
        // Spaces are stripped before the check, so " +34 600 000 000 " is tested as
        // "+34600000000". Null, blank or rejected input hides the call button instead of updating
        // the phone.
        if (phoneNumber != null && !phoneNumber.isBlank() && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber.trim().replace(" ", ""))) {
            // The same normalized string is formatted, so the displayed number does not depend on
            // the user's spacing.
            val number = AppUtils().getPhoneNumber(phoneNumber.trim().replace(" ", ""))
            interactorOutput?.updatePhoneSede(number)
        } else {
            interactorOutput?.hideCallButton()
        }
    }
    //endregion
}
