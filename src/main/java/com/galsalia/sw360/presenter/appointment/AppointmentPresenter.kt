/*
 * Drives a single-activity appointment flow in which every screen method casts the contract view
 * to AppointmentActivity, builds one fragment with a callback, applies that fragment's container
 * settings to the activity and swaps it in with replaceFragment. Every fragment gets the same
 * appointment object, so values a screen writes into it stay there for the screens opened after
 * it. Fragments choose the next screen by passing an integer code to onFragmentSuccess; codes with
 * no branch do nothing, and every onFragmentFailure is empty. The view must already be an
 * AppointmentActivity when any screen method runs.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentHourSelected
import com.galsalia.sw360.entity.AuxiliaryVariablesAppointmentEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment
import com.galsalia.sw360.view.appointment.AppointmentMainFragment
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity

class AppointmentPresenter
   : BasePresenter<AppointmentContract.View>(), BaseFragmentNavigation<AppointmentActivity>, AppointmentContract.Presenter{

    // Null until the first screen method runs; each method reassigns it from view just before the
    // activity!! calls, so those calls cannot see a stale null.
    override var activity: AppointmentActivity? = null
    // Id resource from the activity layout, exposed to BaseFragmentNavigation through this
    // override.
    override val resourceActivity: Int = R.id.actAppointment_frmLayout

    // One shared, default-filled entity created with the presenter and handed to every fragment,
    // so it carries the user's selections across screens for as long as this presenter lives.
    override var appointment: AppointmentEntity = AppointmentEntity(false,0,null,null, null,0, "none",
        ArrayList(),ArrayList(), ArrayList(), ArrayList(), ResponseCategory("",0,0,0.00f,0,0,0,0,0,"","",0,"",0,0,0,"",0,false,"","",0,"",
            ArrayList(),0),
        ArrayList(),
        ArrayList(),
        null,null,0,"",0,0,0,0, ArrayList(),0, ArrayList(),0, ArrayList(),0, ArrayList(),0,0,0,"","",0,0,0, AppointmentHourSelected(0,0,0,0),"","", ArrayList(), ArrayList(),
        ResponseManagerAvailable(
            ArrayList(),null,null),
        false,"",false, AuxiliaryVariablesAppointmentEntity(null),0,"",false)

    override fun onCreateAppointmentMainFragment() {
        // The cast throws if view is null or is not an AppointmentActivity.
        this.activity = view as AppointmentActivity
        val fragment = AppointmentMainFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // data is a generic T, so these branches match only by equality with Int values:
                // an Int 2 opens the search screen, but a Long 2L or a String "2" matches nothing
                // and is ignored.
                when(data){
                    1 -> { onCreateAppointmentServices() }
                    2 -> { oncreateAppointmentSearch() }
                    3 -> { backFragment(true) }
                    // Code 4 starts MyAddressesActivity from the activity's context, then finishes
                    // this activity, which ends the appointment flow.
                    4 -> {
                        val intent = Intent(activity?.getContext(), MyAddressesActivity::class.java)
                        activity?.getContext()?.startActivity(intent)
                        val act = activity

                        (act as AppointmentActivity).finish()
                    }
                }
            }
        },appointment)
        // The !! throws if createInstance returns null. containerViewConfig runs before
        // replaceFragment, so the container already has the new fragment's settings when it goes
        // in.
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateAppointmentHomeConfirmFragment() {
        this.activity = view as AppointmentActivity
        val fragment = AppoinmentHomeConfirmFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // From the home confirmation screen, code 1 restarts at the main screen and code 2
                // returns to the make screen.
                when(data){
                    1 -> { onCreateAppointmentMainFragment() }
                    2 -> { oncreateAppointmentMake() }
                    3 -> { backFragment(true) }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun oncreateAppointmentSearch() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentSearchFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // The search screen fans out: code 1 opens filters, code 2 moves on to making the
                // appointment, and code 4 jumps back to the main screen.
                when(data){
                    1 -> { oncreateAppointmentFilter() }
                    2 -> { oncreateAppointmentMake() }
                    3 -> { backFragment(false) }
                    4 -> { onCreateAppointmentMainFragment() }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun oncreateAppointmentMake() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentMakeFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // Code 1 moves forward to the home confirmation screen and code 2 goes back to
                // search, so the path main → search → make → confirm → main can loop.
                when(data){
                    1 -> { onCreateAppointmentHomeConfirmFragment() }
                    2 -> { oncreateAppointmentSearch() }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun oncreateAppointmentFilter() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentFilterFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // The filter screen acts as a hub: codes 1 and 2 open the two selection screens,
                // and both of those route back here; code 3 returns to search.
                when(data){
                    1 -> { oncreateAppointmentFilterSel() }
                    2 -> { oncreateAppointmentFilterSelOpt() }
                    3 -> { oncreateAppointmentSearch() }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun oncreateAppointmentFilterSel() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentFilterSelFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                when(data){
                    // Here code 0, not 1, means go back. Code 1 skips ahead to the option screen,
                    // which then leads to the filter screen.
                    0 -> { backFragment(false) }
                    1 -> { oncreateAppointmentFilterSelOpt() }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
   }

    override fun oncreateAppointmentFilterSelOpt() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentFilterSelOptFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // Any result returns to the filter screen whatever data holds, because data is not
                // inspected.
                oncreateAppointmentFilter()
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateAppointmentServicesCategory() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentServicesCategoryFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // Code 1 continues to the style screen; code 2 abandons the services path and
                // returns to the main screen.
                when(data){
                    1 -> { onCreateAppointmentServicesStyle() }
                    2 -> { onCreateAppointmentMainFragment() }
                }
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateAppointmentServices() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentServicesFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // Any result moves on to the category screen, so the services path from main (code
                // 1) is services → category → style → main.
                onCreateAppointmentServicesCategory()
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateAppointmentServicesStyle() {
        this.activity = view as AppointmentActivity
        val fragment = AppointmentServicesStyleFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun onFragmentFailure() {
            }
            override fun <T> onFragmentSuccess(data: T) {
                // Any result closes the services path by rebuilding the main screen, which gets
                // the same appointment object the earlier screens filled in.
                onCreateAppointmentMainFragment()
            }
        },appointment)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }


}
