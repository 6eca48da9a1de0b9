/*
 * Runs a three-step service selection flow inside ServicesActivity. The main fragment is added
 * first. Its success callback replaces it with the category fragment, and that fragment's success
 * callback replaces it with the style fragment. Every step is handed the same servicesEntity.
 * Every step also re-reads view as a ServicesActivity, so the view must already be attached and
 * must be that activity before any of these methods is called.
 */
package com.galsalia.sw360.presenter.services

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.services.ServicesContract
import com.galsalia.sw360.entity.ServicesEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.services.ServicesActivity

class ServicesPresenter : BasePresenter<ServicesContract.View>(), ServicesContract.Presenter, BaseFragmentNavigation<ServicesActivity> {

    override var activity: ServicesActivity? = null
    /**
     * Starts with empty lists and zero numeric fields. It is created once per presenter, so all
     * three fragments receive this one object rather than a fresh one per step.
     */
    override val servicesEntity = ServicesEntity(
            ArrayList<ResponseStyle>(),
            ArrayList<ResponseStyle>(),
            ArrayList<ResponseCategory>(),
            ArrayList<ResponseServices>(),
            0,
            ArrayList<ResponseCategory>(),
            0,
            0)

    override val resourceActivity: Int
        get() = R.id.actServices_frmLayout


    override fun onCreateServicesMainFragment() {

        // The forced cast throws if view is null or is not a ServicesActivity, and activity is
        // reassigned on every step.
        this.activity = (view!!) as ServicesActivity
        val fragment = AppointmentServicesFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                this@ServicesPresenter.onCreateServicesCategoryFragment()
            }

            override fun onFragmentFailure() {
            }
        }, servicesEntity)
        // The container is configured from the new fragment's own settings before the fragment is
        // attached, so each step can change the layout it sits in.
        activity!!.containerViewConfig(fragment!!.viewContainerConfig())
        // The first screen is added, while the later steps call replaceFragment so that they swap
        // out whatever screen is showing.
        addFragment(fragment)
    }

    override fun onCreateServicesCategoryFragment() {

        this.activity = (view!!) as ServicesActivity
        val fragment = AppointmentServicesCategoryFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                this@ServicesPresenter.onCreateServicesStyleFragment()
            }

            override fun onFragmentFailure() {
            }
        }, servicesEntity)
        activity!!.containerViewConfig(fragment!!.viewContainerConfig())
        replaceFragment(fragment)
    }

    override fun onCreateServicesStyleFragment() {

        this.activity = (view!!) as ServicesActivity
        val fragment = AppointmentServicesStyleFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                // The style step's success callback only casts the result to Int, so any other
                // type throws ClassCastException and no further screen follows.
                data as Int
            }

            override fun onFragmentFailure() {
            }
        }, servicesEntity)
        activity!!.containerViewConfig(fragment!!.viewContainerConfig())
        replaceFragment(fragment)
    }
}
