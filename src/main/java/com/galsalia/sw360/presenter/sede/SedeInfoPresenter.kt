/*
 * Presenter for the fragment that shows one selected site held in sedeEntity.sedeSelected: it
 * fills the fragment, has the interactor check the site's phone, and sends the user on to the
 * appointment, rating, map, home, user-info or offline screens. It registers itself as the
 * interactor's output in init, so interactor results come back through the callback overrides
 * here. load() must run first, because it sets fragment from view; most other methods force-unwrap
 * fragmentContext and cast it to SedeActivity, so they throw before load() or under another host.
 * Rating runs getSedeId, then the interactor, then getMySedeIdSuccessful, then goRateUs.
 */
package com.galsalia.sw360.presenter.sede

import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeInfoContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeInfoFragment
import com.galsalia.sw360.view.user.MyInfoActivity

import javax.inject.Inject

class SedeInfoPresenter @Inject constructor(
        private val interactor: SedeInfoContract.InteractorInput
) : BaseFragmentPresenter<SedeInfoContract.View>(),
        SedeInfoContract.FragmentPresenter,
        SedeInfoContract.InteractorOutput {

    override var fragment: SedeInfoFragment? = null
    override var sedeEntity: SedeEntity? = null

    init {
        // Set once at construction so every interactor response lands on this presenter.
        this.interactor.interactorOutput = this
    }

    override fun load() {
        // Throws ClassCastException if the attached view is not a SedeInfoFragment.
        this.fragment = this.view as SedeInfoFragment
        // Without a selected site no info is shown, yet phone validation still runs below with a
        // null phone.
        if (this.sedeEntity?.sedeSelected != null) {
            this.fragment?.loadInfo(this.sedeEntity?.sedeSelected!!)
        }

        this.interactor.phoneNumberValidate(this.sedeEntity?.sedeSelected?.phone)
    }

    override fun goSetSchedule() {
        // The new screen gets the site and the "from" marker; finishing SedeActivity afterwards
        // takes it off the back stack.
        val intent = Intent(this.fragment?.fragmentContext!! as SedeActivity, AppointmentActivity::class.java)
        intent.putExtra("sedeSelected", this.sedeEntity?.sedeSelected as Parcelable)
        intent.putExtra("from", "SedeActivity")
        (this.fragment?.fragmentContext!! as SedeActivity).startActivity(intent)
        (this.fragment?.fragmentContext!! as SedeActivity).finish()
    }

    override fun getSedeId() {
        this.interactor.getMySedeId(this.fragment?.fragmentContext!!,
                this.sedeEntity?.sedeSelected?.id!!)
    }

    override fun getMySedeIdSuccessful(sede: List<ResponseSedeId>) {
        // Uses only the first item; an empty list throws IndexOutOfBoundsException, and a null
        // entity or site leaves xtrackingId unset while goRateUs still runs.
        this.sedeEntity?.sedeSelected?.xtrackingId = sede[0].xtrackingId
        this.goRateUs()
    }

    override fun getMySedeIdFailure(title: Any, message: Any) {
        // Any interactor failure ends here: the spinner stops, and accepting the dialog returns to
        // HomeActivity and closes this screen.
        this.fragment?.stopSpinner()
        val activity = (this.fragment?.fragmentContext!! as SedeActivity)
        activity.showCustomDialogConfirmOneButton(title,
                message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                (this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity).startActivity(Intent(this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity, HomeActivity::class.java))
                (this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity).finish()
            }
        })
    }

    override fun goRateUs() {
        // A process-wide flag decides the branch; without user data the dialog sends the user to
        // MyInfoActivity.
        if (GlobalsVar.globalHasDataMyInfo) {
            val intent = Intent(this.fragment?.fragmentContext!! as SedeActivity, RateUsActivity::class.java)
            intent.putExtra("sedeSelected", this.sedeEntity?.sedeSelected as Parcelable)
            intent.putExtra("from", this.sedeEntity?.sedeSelected as Parcelable)
            intent.putExtra("from", "SedeActivity")
            (this.fragment?.fragmentContext!! as SedeActivity).startActivity(intent)
            (this.fragment?.fragmentContext!! as SedeActivity).finish()
        } else {
            val activity = (this.fragment?.fragmentContext!! as SedeActivity)
            activity.showCustomDialogConfirmOneButton(R.string.we_are_sorry_title,
                    R.string.no_information_user_error, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    val intent = Intent(this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity, MyInfoActivity::class.java)
                    (this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity).startActivity(intent)
                    (this@SedeInfoPresenter.fragment?.fragmentContext!! as SedeActivity).finish()
                }
            })
        }
    }

    override fun goArrivedMap() {
        // Builds a maps directions link from the current location, e.g. latitude 40.4 and
        // longitude -3.7 give daddr=40.4,-3.7; a null site throws here.
        val gmmIntentUri = Uri.parse("https://maps.google.com?saddr=Current+Location&daddr=" + this.sedeEntity?.sedeSelected!!.latitude + "," + this.sedeEntity?.sedeSelected!!.longitude)
        (this.fragment?.fragmentContext!! as SedeActivity).startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    }

    override fun callSede() {
        // The call is handed to the fragment's callback with code 1; with no callback nothing
        // happens.
        if (this.fragment?.fragmentCallback != null) {
            this.fragment?.fragmentCallback?.onFragmentSuccess(1)
        }
    }

    override fun hideCallButton() {
        this.fragment?.hideCallButton()
    }

    override fun updatePhoneSede(phoneNumber: String) {
        // Writes into the shared entity, so later reads of sedeSelected.phone see the new number.
        this.sedeEntity?.sedeSelected?.phone = phoneNumber
    }

    override fun isOnlineFailure() {
        // Stops the spinner, opens OfflineActivity and finishes this screen.
        this.fragment?.stopSpinner()
        (this.fragment?.fragmentContext!! as SedeActivity).startActivity(Intent(this.fragment?.fragmentContext!! as SedeActivity, OfflineActivity::class.java))
        (this.fragment?.fragmentContext!! as SedeActivity).finish()
    }
}
