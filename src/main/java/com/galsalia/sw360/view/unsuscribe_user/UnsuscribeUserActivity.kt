/*
 * Hosts the UnsuscribeUser screen: it injects the presenter, runs the base setup, creates the
 * spinner dialog, sets the layout and calls load. The presenter can show and hide the spinner
 * through showSpinner and stopSpinner, and onDestroy hides it.
 */
package com.galsalia.sw360.view.unsuscribe_user

import android.content.Context
import android.os.Bundle

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract
import com.galsalia.sw360.presenter.unsuscribe_user.UnsuscribeUserPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class UnsuscribeUserActivity : MainActivity<UnsuscribeUserContract.View, UnsuscribeUserPresenter>(),
    UnsuscribeUserContract.View {

    @Inject
    lateinit var unsuscribeUserPresenter : UnsuscribeUserPresenter

    override fun getContext(): Context {
        return this
    }

    override fun getView(): UnsuscribeUserContract.View {
        return this
    }

    override fun createPresenter(): UnsuscribeUserPresenter {
        return unsuscribeUserPresenter
    }

    /**
     * Ignores the config it is given and always passes the base the fixed values true, false and
     * "".
     */
    override fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties) {
        super.containerViewConfig(
            ContainerViewConfigProperties(
                true,
                false,
                ""
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that unsuscribeUserPresenter, which
        // createPresenter returns, is set first.
        injectorBaseActivity().inject(this)

        super.onCreate(savedInstanceState)

        // The inherited spinnerDialog is created before load(), so showSpinner has a dialog even
        // if loading starts at once.
        spinnerDialog = CustomDialogSpinnerLoad().create(getContext())

        setContentView(R.layout.activity_unsuscribe_user)

        unsuscribeUserPresenter.load()
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the spinner so the dialog is not left open after the activity is destroyed.
        spinnerDialog.hideSpinner()
    }

}
