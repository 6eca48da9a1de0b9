/*
 * Registers a card by passing the request straight to the repository, which calls back into this
 * object because the init block registers it as the repository's card-registration output. Results
 * are forwarded to interactorOutput, and nothing is delivered while that field is null. Unlike the
 * payment flows, no connectivity check is made first. A failure's title and message come only from
 * the code, through AppUtils, with no code-specific overrides.
 */
package com.galsalia.sw360.interactor.payment_methods

import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

class PaymentMethodsSaveInteractor @Inject constructor(private val repoPaymentMethods: PaymentMethodsRepositoryContract.Input): PaymentMethodsSaveContract.InteractorInput,
    PaymentMethodsRepositoryContract.PostRegisterCardOutput
{
    override var interactorOutput: PaymentMethodsSaveContract.InteractorOutput? = null

    init {
        repoPaymentMethods.postRegisterCardOutput = this
    }

    override fun postRegisterCard(data: RequestPostRegisterCard) {
        repoPaymentMethods.repoPostRegisterCard(request = data)
    }

    override fun repoPostRegisterCardSuccessfulOutput(data: String) {
        interactorOutput?.postRegisterCardSuccessful(data = data)
    }

    // The repository's message text does not affect what is shown. Both the title and the
    // description are looked up from the code alone.
    override fun repoPostRegisterCardFailureOutput(code: Int, message: String?) {
        var messageView = message
        messageView = if (messageView.isNullOrEmpty()) "" else message
        val messageDescription = AppUtils().getMessageCustomError(typeError = code)
        val title = AppUtils().getTitleCustomError(typeError = code)
        interactorOutput?.postRegisterCardFailure(title= title, message= messageDescription)
    }
}
