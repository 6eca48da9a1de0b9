/*
 * Unsubscribes the current user through an injected interactor, which reports back through
 * InteractorOutput callbacks on this presenter. load() shows a spinner and sends a request
 * carrying the user's id. On success the user is signed out of Firebase and Facebook, the stored
 * user details are wiped, and LoginActivity replaces this screen. On failure a one-button dialog
 * is shown whose accept closes the screen.
 */
package com.galsalia.sw360.presenter.unsuscribe_user

import android.content.Intent

import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUserFields
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity

import javax.inject.Inject

class UnsuscribeUserPresenter @Inject constructor(private val interactor: UnsuscribeUserContract.InteractorInput) : BasePresenter<UnsuscribeUserContract.View>(), UnsuscribeUserContract.Presenter, UnsuscribeUserContract.InteractorOutput {

    /**
     * The value 0 matches Context.MODE_PRIVATE, which is the mode passed to getSharedPreferences
     * below.
     */
    private val PRIVATE_MODE = 0
    override var activity: UnsuscribeUserActivity? = null

    init {
        // The presenter registers itself at construction so that the interactor's results always
        // have a receiver, even before load() runs.
        this.interactor.interactorOutput = this
    }

    override fun load() {

        // The failure dialog relies on activity, so load() must run before the failure callback or
        // that dialog is silently skipped.
        activity = view!! as UnsuscribeUserActivity

        // show progress dialog
        view?.showSpinner()

        // create body
        val items = RequestUnsuscribeUserFields(3)
        val body = RequestUnsuscribeUser("usuarios", items, GlobalsVar.globalMyInfo.id)

        // call service
        interactor.saveUnsuscribeUser(body)
    }

    override fun isOnlineFailure() {
        TODO("Not yet implemented")
    }

    override fun saveUnsuscribeUserSuccessful() {

        // Firebase sign out
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()

        //  Clear sharedPreference
        val sharedPreferences = (view!! as UnsuscribeUserActivity).getSharedPreferences("userDetails", PRIVATE_MODE)
        // apply() writes asynchronously, and the global flag is reset next so that in-memory state
        // matches the cleared preferences.
        sharedPreferences.edit().clear().apply()
        GlobalsVar.globalIsLogueado = false

        // hide process dialog
        view?.stopSpinner()

        (view!! as UnsuscribeUserActivity).startActivity(Intent((view!! as UnsuscribeUserActivity), LoginActivity::class.java))
        (view!! as UnsuscribeUserActivity).finish()
    }

    override fun saveUnsuscribeUserFailure(errorCode: Int) {

        // hide process dialog
        view?.stopSpinner()

        // With activity?., a null activity skips the dialog entirely, leaving the user on the
        // unsubscribe screen.
        activity?.showCustomDialogConfirmOneButton(R.string.we_are_sorry_title,
                R.string.not_unsuscribe_user,
                onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {

                    override fun onAccept() {

                        activity?.finish()
                    }
                })
    }
}
