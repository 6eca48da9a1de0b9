/*
 * Runs the splash screen's startup load and routes the outcome. loadParameters stores the view as
 * the activity, sets the global first-load flag and passes the activity to the interactor, which
 * answers through the InteractorOutput callbacks wired up in init. Success and the local-data and
 * device-registration failures all end in completeLoadParameters on the view. Being offline opens
 * OfflineActivity, and a failed info fetch shows a message and closes the screen. loadParameters
 * must run before any callback, because the callbacks cast or dereference activity.
 */
package com.galsalia.sw360.presenter

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.SplashContract
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.SplashActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.offline.OfflineActivity

import javax.inject.Inject

class SplashPresenter @Inject constructor(private val interactor: SplashContract.InteractorInput) :
    BasePresenter<SplashContract.View>(), BaseFragmentNavigation<SplashActivity>,
    SplashContract.Presenter, SplashContract.InteractorOutput {

    override var activity: SplashActivity? = null
    override val resourceActivity: Int = R.id.actSplash_frmLayout

    /**
     * Registers as the interactor's output before any interactor call, so every result comes back
     * to this presenter.
     */
    init {
        interactor.interactorOutput = this
    }

    override fun loadParameters() {
        activity = view as SplashActivity
        GlobalsVar.globalsVar_firsLoadApplication = true
        interactor.loadParameters(activity as Activity)
    }

    /**
     * Finishing after the start takes the splash off the back stack, so pressing back from the
     * offline screen does not return to it.
     */
    override fun isOnlineFailure() {
        (activity as SplashActivity).startActivity(Intent(activity as SplashActivity, OfflineActivity::class.java))
        (activity as SplashActivity).finish()
    }

    override fun getMyInfoSuccessful() {
        view?.completeLoadParameters()
    }

    override fun getMyInfoFailure(code: Int) {
        // Codes 1 and 4 are logical errors, 2, 3 and 5 are server errors
        val errorMessage =
            when (code) {
                // For example, code 3 resolves the server error text, shows it, then finishes the
                // activity. Each branch's !! throws if activity is null.
                1 -> activity?.resources?.getString(R.string.logical_error_message)!!
                2 -> activity?.resources?.getString(R.string.servidor_error_message)!!
                3 -> activity?.resources?.getString(R.string.servidor_error_message)!!
                4 -> activity?.resources?.getString(R.string.logical_error_message)!!
                5 -> activity?.resources?.getString(R.string.servidor_error_message)!!
                else -> ""
            }
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
        activity!!.finish()
    }

    /**
     * message is a string resource id, resolved through the activity's context. Loading still
     * continues after the toast.
     */
    override fun registerDeviceOnServerFailure(message: Int) {
        Toast.makeText(activity, activity?.context?.resources?.getString(message), Toast.LENGTH_LONG).show()
        view?.completeLoadParameters()
    }

    /**
     * Unlike the other failures, this one shows no toast and simply continues loading.
     */
    override fun getLocalDataFailure(message: Int) {
        view?.completeLoadParameters()
    }

    override fun saveLocalDataFailure(message: Int) {
        Toast.makeText(activity, activity?.context?.resources?.getString(message), Toast.LENGTH_LONG).show()
        view?.completeLoadParameters()
    }
}
