/*
 * Presenter for the NPS rate-us step: it checks that a score was picked, submits the shared rateUs
 * entity through the interactor, and reacts to the result. Control goes from nextStep to
 * interactor.insertRateUs, then back through insertRateUsSuccessful, insertRateUsFailure or
 * isOnlineFailure. A spinner stays open between the submit and the callback. rateUs must be
 * assigned and load called before nextStep, since both are dereferenced with !!.
 */
package com.galsalia.sw360.presenter.rate_us

import android.content.Intent

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsNpsContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_image.CustomDialogImageEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment

import javax.inject.Inject

class RateUsNpsPresenter @Inject constructor(private val interactor: RateUsNpsContract.InteractorInput) : BaseFragmentPresenter<RateUsNpsContract.View>(), RateUsNpsContract.FragmentPresenter, RateUsNpsContract.InteractorOutput {

    override var fragment: RateUsNpsFragment? = null
    override var rateUs: RateUsEntity? = null

    //--------------------------------------------------------------------------------
    init {
        // Registering in init lets insert results and offline notices reach this presenter as soon
        // as it is built.
        interactor.setInteractorOutput(this)
    }
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    //region FRAGMENT PRESENTER
    override fun load() {
        // The cast throws if view is not a RateUsNpsFragment.
        fragment = view as RateUsNpsFragment
    }

    override fun nextStep() {
        // 11 means no NPS answer has been chosen yet
        if (rateUs!!.npsresponse != 11) {
            // The spinner opens before the request. Success and offline close it through
            // spinnerDialog, while failure calls the fragment's own stopSpinner.
            showSpinner()
            // fragmentContext!! throws if load has not assigned fragment yet.
            interactor.insertRateUs(rateUs!!, fragment?.fragmentContext!!)
        } else {
            (fragment?.fragmentContext!! as RateUsActivity).showCustomDialogConfirmOneButton(R.string.please, R.string.nps_incomplete, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                // Accepting does nothing, so the user stays on this step to pick a score and press
                // next again.
                override fun onAccept() {
                }
            })
        }
    }
    //endregion
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    //region HELP METHODS
    private fun showSpinner() {
        // The safe calls make this a no-op when the fragment or its dialog is null.
        fragment?.spinnerDialog?.showSpinner()
    }

    private fun stopSpinner() {
        fragment?.spinnerDialog?.hideSpinner()
    }
    //endregion
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    //region INTERACTOR OUTPUT
    override fun isOnlineFailure() {
        // The spinner is hidden first; then the offline screen opens and the rate-us activity
        // finishes, leaving it off the back stack.
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext!! as RateUsActivity).startActivity(Intent(fragment?.fragmentContext!!, OfflineActivity::class.java))
        (fragment?.fragmentContext!! as RateUsActivity).finish()
    }

    override fun insertRateUsSuccessful() {
        // The spinner closes before the dialog appears so the two never overlap.
        stopSpinner()
        (fragment?.fragmentContext!! as RateUsActivity).showCustomDialogImage(message = "", onAcceptEvent = object : CustomDialogImageEvent {
            // Home opens only when the user accepts the dialog. Finishing the activity then keeps
            // a second submit from being reached by going back.
            override fun onAccept() {
                (fragment?.fragmentContext!! as RateUsActivity).startActivity(Intent(fragment?.fragmentContext!! as RateUsActivity, HomeActivity::class.java))
                (fragment?.fragmentContext!! as RateUsActivity).finish()
            }
        })
    }

    override fun insertRateUsFailure(title: Any, message: Any) {
        // The title and message come from the interactor as Any and pass straight into the dialog.
        fragment?.stopSpinner()
        (fragment?.fragmentContext!! as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            // Accepting leaves rateUs unchanged, so pressing next again resends the same answer.
            override fun onAccept() {

            }
        })
    }
    //endregion
    //--------------------------------------------------------------------------------
}
