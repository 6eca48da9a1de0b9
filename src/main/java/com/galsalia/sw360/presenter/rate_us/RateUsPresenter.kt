/*
 * Runs the rate-us flow inside RateUsActivity. Each step builds a fragment, applies that
 * fragment's container config to the activity and places the fragment in the activity. Each
 * fragment gets a callback, and the number it reports on success picks the next step: main goes to
 * sedes, sedes goes to poll or back, poll goes back or to the web view, and the web view opens
 * HomeActivity. One rateUs entity is passed to every step, so values a step writes are seen by the
 * steps after it.
 */
package com.galsalia.sw360.presenter.rate_us

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsMainFragment
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment
import com.galsalia.sw360.view.rate_us.RateUsPollFragment
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment

class RateUsPresenter : BasePresenter<RateUsContract.View>(),
    BaseFragmentNavigation<RateUsActivity>,
    RateUsContract.Presenter {

    /**
     * Each onCreate method reassigns this from view, and the !! calls depend on view being a
     * RateUsActivity.
     */
    override var activity: RateUsActivity? = null
    override val resourceActivity: Int = R.id.actRateUs_frmLayout
    /**
     * Starts with zeros, empty lists and empty strings, except the twelfth argument, which is 11.
     * The same instance is handed to every fragment.
     */
    override var rateUs: RateUsEntity = RateUsEntity(0, ArrayList(), ArrayList(), ArrayList(), ArrayList(), 0, "", 0, "", "", "", 11, "")

    override fun onCreateRateUsMainFragment() {
        activity = view as RateUsActivity
        val fragment = RateUsMainFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                // Results 1 and 2 both open the sedes step. Any other result does nothing.
                if (data == 1) onCreateRateUsSedesFragment() else if (data == 2) onCreateRateUsSedesFragment()
            }

            override fun onFragmentFailure() {

            }

        }, rateUs)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        // This step adds its fragment, while the later steps call replaceFragment.
        addFragment(fragment)
    }

    override fun onCreateRateUsSedesFragment() {
        activity = view as RateUsActivity
        val fragment = RateUsSedesFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                // A result of 1 moves on to the poll. A result of 3 calls backFragment(false). Any
                // other result is ignored.
                if (data == 1) onCreateRateUsPollFragment() else if (data == 3) backFragment(false)
            }

            override fun onFragmentFailure() {

            }

        }, rateUs)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateRateUsPollFragment() {
        activity = view as RateUsActivity
        val fragment = RateUsPollFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {
                // 3 steps back; any other value moves on to the web view.
                if (data == 3) backFragment(false) else onCreateRateUsWebViewFragment()
            }

            override fun onFragmentFailure() {

            }

        }, rateUs)
        activity!!.containerViewConfig(fragment.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateRateUsNpsFragment() {
        activity = view as RateUsActivity
        // Both callbacks are empty, so this fragment's results never open another step.
        val fragment = RateUsNpsFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(data: T) {

            }

            override fun onFragmentFailure() {

            }

        }, rateUs)
        activity?.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateRateUsWebViewFragment() {
        activity = view as RateUsActivity
        val fragment = RateUsWebViewFragment().createInstance(activity!!, object : BaseFragmentCallback {

            override fun onFragmentFailure() {
            }

            // Any success value starts HomeActivity and finishes this activity, which ends the
            // flow.
            override fun <T> onFragmentSuccess(data: T) {
                val intent = Intent(activity?.getContext(), HomeActivity::class.java)
                activity?.getContext()?.startActivity(intent)
                (activity as RateUsActivity).finish()
            }
        }, rateUs)

        activity!!.containerViewConfig(fragment.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    /**
     * The accept handler is empty, so closing the dialog triggers nothing further.
     */
    override fun showMessageDialog(title: String, message: String) {
        activity?.showCustomDialogConfirmOneButton(title, message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {

                }
            })
    }


}
