/*
 * Hosts the my-appointments screen. After injection it sets the layout, has the presenter show the
 * main fragment, and sends both the header back image and the system back key through one handler.
 * That handler lets the framed fragment answer first and otherwise asks the presenter to step
 * back.
 */
package com.galsalia.sw360.view.my_appointments

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsContract
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import javax.inject.Inject

class MyAppointmentsActivity: MainActivity<MyAppointmentsContract.View, MyAppointmentsPresenter>(), MyAppointmentsContract.View {

    @Inject lateinit var myAppointmentsPresenter: MyAppointmentsPresenter

    override val context: Context get() = this

    override fun getView(): MyAppointmentsContract.View = this

    override fun createPresenter(): MyAppointmentsPresenter = myAppointmentsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter returns this lateinit field, so injection must come before
        // super.onCreate; any read of the field before injection throws.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_appointments)
        myAppointmentsPresenter.onCreateMyAppointmentsMainFragment()
        paintIcon(3)
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // With no fragment in the frame, or one that lacks BaseFragmentIOnBackPressed, the cast
        // gives null and nothing happens; super is never called.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.actMyAppointments_frmLayout) as? BaseFragmentIOnBackPressed
        if(currentFragment != null) {
            if(currentFragment.onBackPressed()) {
                //the fragment handled the back press itself
            } else {
                myAppointmentsPresenter.backFragment(false)
            }
        }
    }

}
