/*
 * Screen that shows the summary of an appointment being booked and lets the user confirm it. The
 * date, manager, time spinners, service list and cost are on this summary. createInstance receives
 * the AppointmentEntity, and onViewCreated gives it to the presenter before calling load. The
 * presenter then fills the screen through the View callbacks (loadHour, loadCost, loadAdapterHour,
 * loadService and others). The spinners, the book button and the observations field all change
 * that same shared appointment object. Booking first checks the global login and profile state,
 * and on failure it routes to login, to the profile screen or to the necessary-information dialog.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.presenter.appointment.AppointmentMakePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomCategoryAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_necessary_information.CustomDialogNecessaryInformationBottons
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.user.MyInfoActivity
import kotlinx.android.synthetic.main.fragment_appointment_make.*
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Also handles back presses, so the host activity can send them here and the booking flow can step
 * back.
 */
class AppointmentMakeFragment : BaseFragment<AppointmentMakeContract.View, AppointmentMakePresenter>(),
        AppointmentMakeContract.View, BaseFragmentIOnBackPressed {

    /**
     * Set by injectFragment in onCreateView, which runs before any use in onViewCreated or
     * createPresenter.
     */
    @Inject
    lateinit var appointmentMakePresenter: AppointmentMakePresenter

    private var data:AppointmentEntity?=null
    /**
     * Filled by loadAdapterDocumentsType and handed to the necessary-information dialog. It starts
     * as an empty list so updateData can open the dialog before the types arrive.
     */
    private var typeDocuments:List<ResponseDocGenType>?= arrayListOf()


    override val fragmentContext: Context get() { return this.getParentActivityContext()}
    override fun getFragmentView(): AppointmentMakeContract.View { return this }
    override fun createPresenter(): AppointmentMakePresenter { return this.appointmentMakePresenter}

    /**
     * Must be called before the fragment is shown, because onViewCreated passes data to the
     * presenter and then dereferences it.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<AppointmentMakeContract.View, AppointmentMakePresenter> {
        this.arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.setParentActivityContext(context)
        this.viewContainerConfig = viewContainerConfig()

        // Throws ClassCastException when dataFragment is not an AppointmentEntity, and the
        // unchecked generic T does not prevent that.
        this.data=dataFragment as AppointmentEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties { return ContainerViewConfigProperties(true, false, "") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Injection happens before inflation so the presenter field is ready by the time
        // onViewCreated runs.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate( R.layout.fragment_appointment_make, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must hold the appointment before load() so it can build the hour, minute,
        // cost and service data from it.
        this.appointmentMakePresenter.appointment = data

        // The loading dialog stays up until stopSpinner or onDestroy hides it.
        this.spinnerDialog=CustomDialogSpinnerLoad().create(this.fragmentContext)
        this.spinnerDialog.showSpinner()
        this.appointmentMakePresenter.load()
        // Prefills observations the user typed earlier, which the button handler stores on the
        // appointment before leaving this screen.
        view.findViewById<EditText>(R.id.fam_etObservations).setText(this.presenter!!.appointment!!.observations)
        // In confirm-in-home mode the booking is saved without a tap, using the stored
        // observations, after init runs on the main thread 1500 ms later.
        if(this.presenter!!.appointment!!.isConfirSchedulaeInHome){
            showSpinner()
            Handler(Looper.getMainLooper()).postDelayed({
                this.presenter!!.init()
                this.appointmentMakePresenter.saveSchedule(this.presenter!!.appointment!!.observations)
            }, 1500)
        }
        // Checks run in order: logged in, then profile loaded, then phone and email not empty,
        // then a numeric document number. For example, documentNum "12A" gives null from
        // toLongOrNull, so the dialog from updateData asks for the data instead of saving.
        view.findViewById<Button>(R.id.frgAppoiMake_btnMake).setOnClickListener {
            if(GlobalsVar.globalIsLogueado) {
                if(GlobalsVar.globalHasDataMyInfo) {
                    if(GlobalsVar.globalMyInfo.celPhone != "" && GlobalsVar.globalMyInfo.email != ""){
                        if(GlobalsVar.globalMyInfo.documentNum.toLongOrNull() != null)
                        {
                            // A value of 0 saves at once with the typed observations. Any other
                            // value sets it to 2, keeps the observations on the appointment and
                            // reports 1 to the callback without saving here.
                            if(this.presenter!!.appointment!!.showImageHomeContinue==0) {
                                showSpinner()
                                appointmentMakePresenter.saveSchedule(view.findViewById<EditText>(R.id.fam_etObservations).text.toString())
                            }else{
                                this.presenter!!.appointment!!.showImageHomeContinue=2
                                this.presenter!!.appointment!!.observations= view.findViewById<EditText>(R.id.fam_etObservations).text.toString()
                                getFragmentCallback().onFragmentSuccess(1)
                            }
                        } else {
                            updateData()
                        }
                    } else {
                        updateData()
                    }
                } else {
                    (fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.no_information_user_error, 0, "", "", false, object : CustomDialogConfirmOneButtonEvent
                    {
                        override fun onAccept() {
                            context!!.startActivity(Intent(context, MyInfoActivity::class.java))
                        }
                    })
                }
            } else {
                context!!.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    override fun loadHour(hour: String, min: String) {
        frgAppoiMake_txtHour.text = hour
        frgAppoiMake_txtMinute.text = min
    }

    /**
     * Formats with the Spanish-Colombia currency locale and no fraction digits, so a cost of
     * 150000 shows with that locale's grouping and no decimal part.
     */
    override fun loadCost(cost: Int) {
        val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        format.maximumFractionDigits = 0
        frgAppoiMake_txtTotal.text = format.format(cost)
    }

    /**
     * Not part of the View contract, so a caller must invoke it directly once the manager
     * availability is known.
     */
    fun loadData(dat: AppointmentManagerAvailabilityEntity){
        frgAppoiMake_txtDate.text = appointmentMakePresenter.appointment?.dateSelectedFormatted
        frgAppoiMake_txtManager.text = dat.complete_name
        frgAppoiMake_txtSchedule.text = dat.hourAvailability
        frgAppoiMake_txtSelectTimeMessage.text = HtmlCompat.fromHtml(this.fragmentContext.resources.getString(R.string.hour_service_select_sede_title), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val response = dat.profileImageUrl;
        // A null or empty profileImageUrl falls back to the bundled logo drawable instead of
        // loading a remote image.
        if (response.isNullOrEmpty()) {
            AppUtils().bindLocalImage(requireContext(), imageView8, R.drawable.ic_logo_frida);
        } else {
            AppUtils().bindImage(requireContext(), imageView8, dat.profileImageUrl);
        }
    }

    /**
     * Whenever an hour is picked, it asks the presenter for the matching minute list. The toInt()
     * call throws if a spinner entry is not a plain number.
     */
    private val onItemSelectedHour = object : AdapterView.OnItemSelectedListener{
        override fun onNothingSelected(parent: AdapterView<*>?) { }
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if(frgAppoiMake_spHour.selectedView != null ) {
                (frgAppoiMake_spHour.selectedView as TextView).setTextColor(resources.getColor(R.color.colorGray))
                (frgAppoiMake_spHour.selectedView as TextView).gravity = Gravity.CENTER
            }
            this@AppointmentMakeFragment.appointmentMakePresenter.loadDataAdapterMinut(this@AppointmentMakeFragment.frgAppoiMake_spHour.selectedItem.toString().toInt())
            // In confirm-in-home mode the stored hour is left unchanged, so the initial spinner
            // selection cannot overwrite the saved one.
            if(!this@AppointmentMakeFragment.appointmentMakePresenter.appointment!!.isConfirSchedulaeInHome)
                this@AppointmentMakeFragment.appointmentMakePresenter.appointment?.initHourSelected?.initHourSelected = this@AppointmentMakeFragment.frgAppoiMake_spHour.selectedItem.toString().toInt()
        }
    }
    /**
     * Same as the hour listener, but it only records the minute and reloads nothing.
     */
    private val onItemSelectedMinute = object : AdapterView.OnItemSelectedListener{
        override fun onNothingSelected(parent: AdapterView<*>?) { }
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if(frgAppoiMake_spMin.selectedView != null ) {
                (frgAppoiMake_spMin.selectedView as TextView).setTextColor(resources.getColor(R.color.colorGray))
                (frgAppoiMake_spMin.selectedView as TextView).gravity = Gravity.CENTER
            }
            // The same guard as for the hour keeps the saved minute in confirm-in-home mode.
            if(!this@AppointmentMakeFragment.appointmentMakePresenter.appointment!!.isConfirSchedulaeInHome)
                this@AppointmentMakeFragment.appointmentMakePresenter.appointment?.initHourSelected?.initMinutSelected = this@AppointmentMakeFragment.frgAppoiMake_spMin.selectedItem.toString().toInt()
        }
    }


    override fun loadAdapterHour(hour: Array<String>) {
        val dataHourSpinner = ArrayAdapter(this.fragmentContext, android.R.layout.simple_spinner_dropdown_item, hour)
        dataHourSpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        // The listener is attached before the adapter so the spinner's initial selection also
        // fires it, which triggers the first minute list load.
        frgAppoiMake_spHour.onItemSelectedListener=this.onItemSelectedHour
        frgAppoiMake_spHour.adapter=dataHourSpinner
    }

    override fun loadAdapterMinut(min: Array<String>) {
        val dataMinutSpinner = ArrayAdapter(this.fragmentContext, android.R.layout.simple_spinner_dropdown_item, min)
        dataMinutSpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        // Attached before the adapter so the first minute shown is recorded like a user choice.
        frgAppoiMake_spMin.onItemSelectedListener=this.onItemSelectedMinute
        frgAppoiMake_spMin.adapter=dataMinutSpinner
    }

    override fun loadService() {

        // The lambda ignores item taps, and the non-null assertion on appointmentType throws if
        // the appointment has none.
        val adapter = CustomCategoryAdapter (
                items = this.appointmentMakePresenter.appointment!!.selectedCategory,
                process = 3,
                inHome = this.appointmentMakePresenter.appointment?.appointmentType!!,
                go = { _, _, _ -> },
        )

        val layoutManager = LinearLayoutManager(this.fragmentContext)
        frgAppoiMake_rvService.layoutManager = layoutManager
        frgAppoiMake_rvService.adapter = adapter
    }

    override fun showSpinner() {
        this.spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        this.spinnerDialog.hideSpinner()
    }


    /**
     * Hides the loading dialog so it cannot stay on screen after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.spinnerDialog.hideSpinner()
    }

    override fun backStep() {
        // Reports 2 to the host callback, distinct from the 1 sent when continuing from the book
        // button.
        this.getFragmentCallback().onFragmentSuccess(2)
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed only when showImageHomeContinue is non-zero. Otherwise false
        // lets the default back handling run.
        if(this.presenter!!.appointment!!.showImageHomeContinue!=0) {
            backStep()
            return true
        }
        return false
    }

    // Falls back to the login type stored in preferences when none is known
    private fun getTypeLogin(data:Int):Int{
        var typeLogin:Int=data
        // Zero means no known login type. The stored "typeLogin" also defaults to 0, so the result
        // stays 0 if nothing was saved.
        if(data==0) {
            val sharedPreferencesRemember: SharedPreferences = activity!!.getSharedPreferences("userDetails", Context.MODE_PRIVATE)
            typeLogin=sharedPreferencesRemember.getInt("typeLogin",0)
        }
        return typeLogin
    }

    override fun loadAdapterDocumentsType(dat: List<ResponseDocGenType>) {
        // The value is kept only for the next updateData call and is not shown on screen.
        this.typeDocuments=dat
    }

    /**
     * Opens the necessary-information dialog with the loaded document types. Cancelling does
     * nothing and leaves the booking unsaved.
     */
    override fun updateData(){
        (fragmentContext as AppointmentActivity).showCustomDialogNecessaryInformation(R.string.title_dialog_necessary_information,true, object: CustomDialogNecessaryInformationBottons {
            override fun onCancel() { }

            // Rebuilds the profile from the global copy plus the dialog's values. FirebaseAuth uid!!
            // throws when no user is signed in.
            override fun onAccept(typeDocument: Int, documentNumber: String, email: String, phone: String) {
                showSpinner()
                val request = RequestMyInfo(
                    id = GlobalsVar.globalMyInfo.id,
                    names = GlobalsVar.globalMyInfo.names,
                    lastNames = GlobalsVar.globalMyInfo.lastNames,
                    documentType = typeDocument,
                    documentNum = documentNumber,
                    genderType = GlobalsVar.globalMyInfo.genderType,
                    email = email,
                    celPhone = phone,
                    uid = FirebaseAuth.getInstance().uid!!,
                    birthDate = GlobalsVar.globalMyInfo.birthDate,
                    typeLogin = getTypeLogin(GlobalsVar.globalMyInfo.typeLogin),
                    idClient = GlobalsVar.globalMyInfo.idClient,
                    documentAbrev = GlobalsVar.globalMyInfo.documentAbrev,
                    documentLock = GlobalsVar.globalMyInfo.documentLock,
                    stateUser = GlobalsVar.globalMyInfo.stateUser,
                    idPSE =GlobalsVar.globalMyInfo.idPSE,
                )
                // The safe call skips the save when presenter is null, which would leave the
                // spinner shown at the start of this handler visible.
                presenter?.saveMyInfo(request)
            }
        },typeDocuments!!)
    }

}
