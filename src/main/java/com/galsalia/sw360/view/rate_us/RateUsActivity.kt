/*
 * Opens the rate-us screen and fills the presenter's rateUs model from the intent before asking
 * the presenter to create the web view fragment. The intent chooses the rating context: a selected
 * sede gives type 1, an appointment gives type 2 if at home and 1 otherwise, and a push message
 * gives type 3. Any exception while reading the extras shows an error dialog instead of the
 * fragment. Activity results and back presses are forwarded to the fragment in
 * actRateUs_frmLayout.
 */
package com.galsalia.sw360.view.rate_us

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsContract
import com.galsalia.sw360.presenter.rate_us.RateUsPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.home.HomeActivity
import javax.inject.Inject

class RateUsActivity : MainActivity<RateUsContract.View, RateUsPresenter>(), RateUsContract.View {
    @Inject
    lateinit var rateUsPresenter: RateUsPresenter

    override fun getContext(): Context = this

    override fun getView(): RateUsContract.View = this

    override fun createPresenter(): RateUsPresenter = this.rateUsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so rateUsPresenter is set when the base class calls
        // createPresenter.
        this.injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_rate_us)

        try {
            // A sedeSelected extra takes priority over any "from" extra. A parcelable that is not
            // a ResponseSede throws ClassCastException, which the catch turns into the error
            // dialog.
            if (this.intent.getParcelableExtra<Parcelable>("sedeSelected") != null) {
                val sedeSelected = this.intent.getParcelableExtra<Parcelable>("sedeSelected")!! as ResponseSede
                // Each rateUs?. assignment is skipped silently if rateUs is null.
                this.rateUsPresenter.rateUs?.from = "SedeActivity"
                this.rateUsPresenter.rateUs?.type = 1
                this.rateUsPresenter.rateUs?.idCitySelected = sedeSelected.idCity
                this.rateUsPresenter.rateUs?.citySelected = " "
                this.rateUsPresenter.rateUs?.sedeSelected = sedeSelected.name
                this.rateUsPresenter.rateUs?.countrySeleted = sedeSelected.zone
                this.rateUsPresenter.rateUs?.idSedeSelected = sedeSelected.xtrackingId

            } else if (this.intent.getStringExtra("from") == "MyAppointmentsActivity") {
                this.rateUsPresenter.rateUs?.from = this.intent?.getStringExtra("from") ?: ""
                this.rateUsPresenter.rateUs?.myAppointmentsSelected = this.intent?.getParcelableExtra("myAppointmentSelected")
                // Throws if the appointment extra, rateUs or inHome is null, which sends control
                // to the catch block.
                val isHome = this.rateUsPresenter.rateUs?.myAppointmentsSelected?.inHome!!
                val sedeSelected = this.rateUsPresenter.rateUs?.myAppointmentsSelected?.sedeName ?: ""
                val sedeId = this.rateUsPresenter.rateUs?.myAppointmentsSelected?.xtracingSedeId ?: 0
                // Both branches copy the same sede name and id; only type differs, 2 for an
                // at-home appointment and 1 otherwise.
                if (isHome) {
                    this.rateUsPresenter.rateUs?.type = 2
                    this.rateUsPresenter.rateUs?.sedeSelected = sedeSelected
                    this.rateUsPresenter.rateUs?.idSedeSelected = sedeId
                } else {
                    this.rateUsPresenter.rateUs?.type = 1
                    this.rateUsPresenter.rateUs?.sedeSelected = sedeSelected
                    this.rateUsPresenter.rateUs?.idSedeSelected = sedeId
                }
            } else if (this.intent.getStringExtra("from") == "MessagingService") {
                // With no extras matching, none of these branches runs and the fragment is still
                // created with the model as it stands.
                this.rateUsPresenter.rateUs?.dataPush = this.intent?.getParcelableExtra("dataPush")
                this.rateUsPresenter.rateUs?.type = 3
                this.rateUsPresenter.rateUs?.sedeSelected = this.rateUsPresenter.rateUs?.dataPush?.sedeName ?: ""
                this.rateUsPresenter.rateUs?.idSedeSelected = this.rateUsPresenter.rateUs?.dataPush?.xtracingSedeId ?: 0
            }
            // Runs only if the intent was read without an exception.
            this@RateUsActivity.rateUsPresenter.onCreateRateUsWebViewFragment()
        } catch (exception: Exception) {
            // On any failure the fragment is not created and the user sees the generic error
            // message.
            this@RateUsActivity.rateUsPresenter.showMessageDialog(this.getContext().resources.getString(R.string.opps_title), this.getContext().resources.getString(R.string.logical_error_message))
        }
        this.paintIcon(5)
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener { _ -> this.onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RateUsWebViewFragment in the container gets the result; anything else ignores it.
        when(val frament =  this.supportFragmentManager.findFragmentById(R.id.actRateUs_frmLayout)) {
            is RateUsWebViewFragment -> frament.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {

        // If the container holds no fragment implementing BaseFragmentIOnBackPressed, back does
        // nothing, because super.onBackPressed is never called.
        when (val fragment = this.supportFragmentManager.findFragmentById(R.id.actRateUs_frmLayout)) {
            is BaseFragmentIOnBackPressed -> {
                // When the fragment does not consume back, HomeActivity is started and the
                // presenter goes back without finishing.
                if (!fragment.onBackPressed()) {
                    this.startActivity(Intent(this, HomeActivity::class.java))
                    this.rateUsPresenter.backFragment(finish = false)
                }
            }
        }

    }

}
