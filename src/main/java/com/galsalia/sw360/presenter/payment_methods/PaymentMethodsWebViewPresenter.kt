/*
 * Ends the web-view step of adding a card. On success and on registerFailure it marks a save
 * attempt in paymentMethods.auxiliaryVariables and records whether it worked. It then stops the
 * spinner and calls onFragmentSuccess with 2. addPaymentMethodFailure and urlFailure instead show
 * an apology dialog on the hosting PaymentMethodsActivity. Of these, only urlFailure goes on to
 * call onFragmentSuccess(2), and only after the user accepts. load must run first to cache the
 * fragment.
 */
package com.galsalia.sw360.presenter.payment_methods

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsWebViewContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment

import javax.inject.Inject

class PaymentMethodsWebViewPresenter
@Inject
constructor() : BaseFragmentPresenter<PaymentMethodsWebViewContract.View>(), PaymentMethodsWebViewContract.FragmentPresenter, PaymentMethodsWebViewContract.InteractorOutput {

    override var paymentMethods : PaymentMethodsEntity? = null
    override var fragment : PaymentMethodsWebViewFragment? = null

    override fun load() {
        // get main fragment
        this.fragment = view as PaymentMethodsWebViewFragment
    }

    override fun nextStep() {

        // Both this path and registerFailure set the intent flag to true, so only isSuccessfulSave
        // tells the two outcomes apart for whoever reads the shared entity next.
        paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent = true
        paymentMethods?.auxiliaryVariables?.isSuccessfulSave = true

        // stop spinner
        fragment?.stopSpinner()

        // Runs after the flags are set, so the callback's handler sees the updated values.
        fragment!!.fragmentCallback.onFragmentSuccess(2)
    }

    // The accept handler is empty and no callback fires, so the flow stays on this screen.
    override fun addPaymentMethodFailure() {
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title,
            R.string.save_card_error_message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                override fun onAccept() {
                }
            }
        )
        fragment?.stopSpinner()
    }

    override fun urlFailure() {
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title,
            R.string.save_card_error_message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                override fun onAccept() {
                    // The step is left only once the user accepts; no flags are written here, so
                    // they keep their earlier values.
                    fragment!!.fragmentCallback.onFragmentSuccess(2)
                }
            }
        )
        fragment?.stopSpinner()
    }

    override fun registerFailure() {
        paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent = true
        // False marks the attempt as failed, while the callback below still moves the flow on
        // exactly as on success.
        paymentMethods?.auxiliaryVariables?.isSuccessfulSave = false

        // stop spinner
        fragment?.stopSpinner()

        fragment!!.fragmentCallback.onFragmentSuccess(2)
    }
}
