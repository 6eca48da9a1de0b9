/*
 * Hosts the appointment flow. onCreate injects the presenter, copies intent extras into the
 * presenter's shared appointment entity, and asks the presenter to show either the home-confirm
 * fragment or the main fragment. Back presses, from the system or the toolbar image, go first to
 * the fragment in actAppointment_frmLayout, and the presenter steps back only when that fragment
 * declines them.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentContract
import com.galsalia.sw360.presenter.appointment.AppointmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class AppointmentActivity : MainActivity<AppointmentContract.View, AppointmentPresenter>(),
    AppointmentContract.View {

    @Inject
    lateinit var appointmentPresenter: AppointmentPresenter


    override fun getContext(): Context {
        return this
    }
    override fun getView(): AppointmentContract.View {
        return this
    }
    override fun createPresenter(): AppointmentPresenter {
        return appointmentPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit appointmentPresenter is already
        // set when the base class starts.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment)

        // A missing "appointmentType" extra reads as false and leads to the main fragment.
        val isFromHomeConfirm : Boolean = intent.getBooleanExtra("appointmentType", false)
        appointmentPresenter.appointment.appointmentType = isFromHomeConfirm
        // Only a "from" value of exactly "SedeActivity" sets from, the city and sede ids and
        // auxFromInit; any other source leaves the entity's defaults.
        if (intent?.getStringExtra("from").isNullOrEmpty().not()) {
            if (intent?.getStringExtra("from") == "SedeActivity") {
                appointmentPresenter.appointment.from = intent.getStringExtra("from")!!
                // The sedeSelected extra is optional, but when present it is cast to ResponseSede.
                if(intent.getParcelableExtra<Parcelable>("sedeSelected") != null){
                    val responseSede = intent.getParcelableExtra<Parcelable>("sedeSelected")!! as ResponseSede
                    appointmentPresenter.appointment.idCitySelected = responseSede.idCity
                    appointmentPresenter.appointment.idSedeSelected = responseSede.id
                }
                appointmentPresenter.appointment.auxFromInit = true
            }
        }
        if (isFromHomeConfirm){
            appointmentPresenter.onCreateAppointmentHomeConfirmFragment()
        } else{
            appointmentPresenter.onCreateAppointmentMainFragment()
        }

        // The toolbar back image goes through onBackPressed, so it follows the same fragment-first
        // rule.
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * super.onBackPressed is never called, so when no fragment is shown, or the shown one does not
     * implement BaseFragmentIOnBackPressed, the press does nothing.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.actAppointment_frmLayout)
        val baseFragmentIOnBackPressed = fragment as? BaseFragmentIOnBackPressed
        // Only steps back through the presenter when the current fragment did not handle the press itself
        if (baseFragmentIOnBackPressed != null && !baseFragmentIOnBackPressed.onBackPressed()) {
            appointmentPresenter.backFragment(false)
        }
    }
}
