/*
 * Drives the save-card screen. load caches the view as PaymentMethodsSaveFragment, nextStep shows
 * a spinner and hands the card request to the interactor, and the interactor reports back through
 * this class's InteractorOutput methods, wired up in init. The failure path stops the spinner and
 * shows a one-button dialog on the hosting PaymentMethodsActivity. Validation messages use the
 * same dialog with the incomplete title. load must run first, because every UI step goes through
 * fragment.
 */
package com.galsalia.sw360.presenter.payment_methods

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsSaveFragment

import javax.inject.Inject

class PaymentMethodsSavePresenter
@Inject
constructor (
    private val interactor : PaymentMethodsSaveContract.InteractorInput
) : BaseFragmentPresenter<PaymentMethodsSaveContract.View>(), PaymentMethodsSaveContract.FragmentPresenter, PaymentMethodsSaveContract.InteractorOutput {
    override var paymentMethods : PaymentMethodsEntity? = null
    // Null until load runs; the safe calls skip the spinner steps while it is unset.
    override var fragment : PaymentMethodsSaveFragment? = null

    init {
        // Registering at construction gives the interactor a receiver for the results of any later
        // postRegisterCard call.
        interactor.interactorOutput = this
    }

    override fun load() {
        // get main fragment
        this.fragment = view as PaymentMethodsSaveFragment
    }

    override fun nextStep(data: RequestPostRegisterCard) {
        // Shown before the request starts; postRegisterCardFailure stops it.
        fragment?.showSpinner()
        interactor.postRegisterCard(data)
    }

    // The accept handler is empty, so accepting runs no extra step.
    override fun validateDataSaveShowMessageDialog(message: String) {
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            R.string.incomplete,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                override fun onAccept() {}
            }
        )
    }

    // title and message are typed Any and passed unchanged to the same dialog call that elsewhere
    // gets a string resource id.
    override fun postRegisterCardFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
    }

    override fun postRegisterCardSuccessful(data: String) {}

}
