/*
 * Drives navigation inside MyAppointmentsActivity by swapping four appointment fragments in its
 * frame layout. Each onCreate method binds the activity from view and builds its fragment with a
 * callback and the shared myAppointments entity. It then applies the fragment's container
 * configuration to the activity and replaces the current fragment. Fragments report integer codes
 * through onFragmentSuccess, and each callback maps those codes to the next screen. The flow runs
 * from main to inside, and from inside to add services or bill.
 */
package com.galsalia.sw360.presenter.my_appointments

import android.content.Intent

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsContract
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment

class MyAppointmentsPresenter : BasePresenter<MyAppointmentsContract.View>(), BaseFragmentNavigation<MyAppointmentsActivity>, MyAppointmentsContract.Presenter {

    override var activity: MyAppointmentsActivity? = null
    /**
     * Id of the activity's frame layout, supplied to BaseFragmentNavigation.
     */
    override val resourceActivity: Int = R.id.actMyAppointments_frmLayout
    /**
     * A single entity, created with the presenter and handed to every fragment it builds.
     */
    override var myAppointments: MyAppointmentsEntity =
        MyAppointmentsEntity()

    override fun onCreateMyAppointmentsMainFragment() {
        // Each builder reads activity from view again, so any screen can be built first; the cast
        // throws if view is not a MyAppointmentsActivity.
        activity = view as MyAppointmentsActivity
        val fragment = MyAppointmentsMainFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                override fun onFragmentFailure() {

                }

                override fun <T>onFragmentSuccess(data: T) {
                    // The code is compared with equals, so only an Int 1 or 2 matches. With 1 the
                    // inside fragment opens; with 2 HomeActivity starts and this activity
                    // finishes. Any other code is ignored.
                    if (data == 1) {
                        this@MyAppointmentsPresenter.onCreateMyAppointmentsInsideFragment()
                    } else if (data == 2) {
                        val intent = Intent(activity?.context, HomeActivity::class.java)
                        activity?.context?.startActivity(intent)

                        activity!!.finish()
                    }
                }
            },
            myAppointments
        )

        // viewContainerConfig must not return null, or the !! throws; the activity is configured
        // before the new fragment replaces the old one.
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateMyAppointmentsInsideFragment() {
        activity = view as MyAppointmentsActivity
        val fragment = MyAppointmentsInsideFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                override fun onFragmentFailure() {

                }

                override fun <T>onFragmentSuccess(data: T) {
                    // Code 1 goes back to the main fragment, 2 opens add services and 3 opens the
                    // bill. Other codes do nothing.
                    if (data == 1) {
                        this@MyAppointmentsPresenter.onCreateMyAppointmentsMainFragment()
                    } else if (data == 2) {
                        this@MyAppointmentsPresenter.onCreateMyAppointmentsAddServicesFragment()
                    } else if (data == 3) {
                        this@MyAppointmentsPresenter.onCreateMyAppointmentsBillFragment()
                    }
                }
            },
            myAppointments
        )

        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateMyAppointmentsAddServicesFragment() {
        activity = view as MyAppointmentsActivity
        val fragment = MyAppointmentsAddServicesFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                override fun onFragmentFailure() {

                }

                override fun <T>onFragmentSuccess(data: T) {
                    // Code 3 returns through backFragment(false) instead of building a new
                    // fragment; code 2 has no branch here.
                    if (data == 1) {
                        this@MyAppointmentsPresenter.onCreateMyAppointmentsMainFragment()
                    } else if (data == 3) {
                        this@MyAppointmentsPresenter.backFragment(false)
                    }
                }
            },
            myAppointments
        )

        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

    override fun onCreateMyAppointmentsBillFragment() {
        activity = view as MyAppointmentsActivity
        val fragment = MyAppointmentsBillFragment().createInstance(
            activity!!,
            object : BaseFragmentCallback {
                override fun onFragmentFailure() {

                }

                // No success code from the bill screen leads to another screen.
                override fun <T>onFragmentSuccess(data: T) {

                }
            },
            myAppointments
        )

        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }

}
