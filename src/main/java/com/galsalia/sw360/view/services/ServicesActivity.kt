/*
 * Hosts the services screen: it injects the presenter, runs the base setup, sets the layout and
 * asks the presenter to create the main services fragment. Back presses are sent to
 * backFragment(false) instead of the default handling.
 */
package com.galsalia.sw360.view.services

import android.content.Context
import android.os.Bundle

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.services.ServicesContract
import com.galsalia.sw360.presenter.services.ServicesPresenter
import com.galsalia.sw360.view.MainActivity

import javax.inject.Inject

class ServicesActivity: MainActivity<ServicesContract.View, ServicesPresenter>(),
    ServicesContract.View {

    @Inject
    lateinit var servicesPresenter : ServicesPresenter

    override fun getContext(): Context {
        return this
    }

    override fun getView(): ServicesContract.View {
        return this
    }

    override fun createPresenter(): ServicesPresenter {
        return servicesPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that servicesPresenter, which createPresenter
        // returns, is set first.
        injectorBaseActivity().inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_services)

        servicesPresenter.onCreateServicesMainFragment()
    }

    override fun onBackPressed() {
        servicesPresenter.backFragment(false)
    }

}
