/*
 * Presents the confirm screen for a home appointment. It wires the fragment's cancel and continue
 * buttons and reports each outcome to the host through the fragment callback with codes 1, 2 or 3.
 * Continue checks login first and then stored user info, redirecting when either is missing. load
 * must run after the view is attached and appointment is set, because both are dereferenced with
 * !!.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.user.MyInfoActivity
import javax.inject.Inject

class AppoinmentHomeConfirmPresenter @Inject constructor(
    private val interactor: AppoinmentHomeConfirmContract.InteractorInput) :
	BaseFragmentPresenter<AppoinmentHomeConfirmContract.View>(),
    AppoinmentHomeConfirmContract.FragmentPresenter,
    AppoinmentHomeConfirmContract.InteractorOutput {

    private var fragment: AppoinmentHomeConfirmFragment? = null
    override var appointment: AppointmentEntity? = null

    init {
        // Registers itself during construction, so interactor results reach this presenter before
        // any other call is made.
        interactor.interactorOutput = this
    }

    override fun getFragment(): AppoinmentHomeConfirmFragment? {
        return fragment
    }

    override fun setFragment(fragment: AppoinmentHomeConfirmFragment?) {
        this.fragment = fragment
    }

    override fun load() {
        // Caches the attached view as the concrete fragment; the cast throws if the view is of
        // another type.
        setFragment(view as AppoinmentHomeConfirmFragment)
        // Any value other than 2 is reset to 0, so a 1 left over from an earlier pass makes the
        // next continue tap report 1 again; with 2, the banner image is swapped instead.
        if (appointment!!.showImageHomeContinue != 2){
            appointment!!.showImageHomeContinue = 0
        }else{
            fragment!!.view!!.findViewById<ImageView>(R.id.fahc_ImgContinue).setImageResource(R.drawable.img_banner_2)
        }
        listeners()
    }

    override fun listeners() {

        fragment!!.view!!.findViewById<Button>(R.id.fahc_btnCancel).setOnClickListener {
            fragment!!.fragmentCallback.onFragmentSuccess(3)
        }

        fragment!!.view!!.findViewById<Button>(R.id.fahc_btnContinue).setOnClickListener {
            // Set before any check, so it is true even when the tap ends in a login or user-info
            // redirect.
            fragment!!.callContinue = true
            if(GlobalsVar.globalIsLogueado){
                if(GlobalsVar.globalHasDataMyInfo){
                    // Two-step continue: with 0, the first tap stores 1 and reports 1; a later
                    // tap, now seeing 1, marks the home schedule as confirmed and reports 2.
                    if(appointment!!.showImageHomeContinue == 0){
                        appointment!!.showImageHomeContinue = 1
                        fragment!!.fragmentCallback.onFragmentSuccess(1)
                    }else{
                        appointment!!.isConfirSchedulaeInHome = true
                        fragment!!.fragmentCallback.onFragmentSuccess(2)
                    }
                }else{
                    // User data is missing: ask the user to complete it before continuing
                    val activity = fragment!!.fragmentContext as AppointmentActivity
                    activity.showCustomDialogConfirmOneButton(R.string.we_are_sorry_title,R.string.no_information_user_error, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                        override fun onAccept(){
                            fragment!!.startActivity(Intent(fragment!!.context, MyInfoActivity::class.java))
                        }
                    })
                }
            }else{
                // When the user is not logged in, login opens directly, with no dialog.
                fragment!!.startActivity(Intent(fragment!!.context, LoginActivity::class.java))
            }
        }
    }

}
