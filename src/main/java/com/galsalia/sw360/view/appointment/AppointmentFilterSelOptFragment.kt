/*
 * Shows one step of an appointment filter, with three panels: an option list, a calendar, or AM/PM
 * hour lists. Each load method shows its own panel and hides the other two. createInstance stores
 * the callback, context and AppointmentEntity. onViewCreated gives that entity to the injected
 * presenter and calls load(). From then on the presenter drives the screen through loadAdapter,
 * loadCalendar, loadHour, changeCheckBoxAM/PM and loadTitle. Each load method rebinds the shared
 * continue button to the matching presenter call.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentFilterSelOptContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentSelectOptionEntity
import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelOptPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentSelectOptionAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import kotlinx.android.synthetic.main.fragment_appointment_filter_sel_option.view.*

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class AppointmentFilterSelOptFragment :
    BaseFragment<AppointmentFilterSelOptContract.View, AppointmentFilterSelOptPresenter>(),
    AppointmentFilterSelOptContract.View {

    @Inject
    lateinit var appointmentFilterSelOptPresenter: AppointmentFilterSelOptPresenter
    /**
     * Holds the entity given to createInstance until onViewCreated hands it to the presenter; it
     * stays null if createInstance was never called.
     */
    private var data : AppointmentEntity?=null

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }

    override fun getFragmentView(): AppointmentFilterSelOptContract.View {
        return this
    }

    override fun createPresenter(): AppointmentFilterSelOptPresenter {
        // Returns the lateinit injected field, so reading it before injectFragment has run in
        // onCreateView throws.
        return appointmentFilterSelOptPresenter
    }

    override fun <T : Any?> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AppointmentFilterSelOptContract.View, AppointmentFilterSelOptPresenter> {
        // Configures and returns this same instance rather than a new one, starting it with an
        // empty arguments bundle.
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        // The cast is to a non-null type, so a null dataFragment or one of another type throws
        // here.
        data = dataFragment as AppointmentEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true,
            false,"")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must happen here, before onViewCreated reads appointmentFilterSelOptPresenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_filter_sel_option,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity is set and the spinner dialog created before load(), so the presenter has
        // both when it starts calling back into the view.
        appointmentFilterSelOptPresenter.appointment = data
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        appointmentFilterSelOptPresenter.load()
    }

    fun loadAdapter(lista : ArrayList<AppointmentSelectOptionEntity>){
        // Every view!! access throws if the presenter calls back after the fragment's view is
        // gone.
        view!!.frgAppoiFSO_rv.visibility=View.VISIBLE
        view!!.frgAppoiFSO_cv.visibility=View.GONE
        view!!.frgAppoiFSO_svHour.visibility=View.GONE

        // The checkbox callback is empty, so toggling an option does not notify the presenter. The
        // list reaches the presenter only when continue is pressed.
        var adapter = CustomAppointmentSelectOptionAdapter(lista,
            null, changeCheckBox = {

            })
        view!!.frgAppoiFSO_rv.layoutManager = LinearLayoutManager(
            getFragmentContext()
        )
        view!!.frgAppoiFSO_rv.adapter = adapter

        // Each load method replaces this listener, so the continue button always acts for the
        // panel currently shown.
        view!!.frgAppoiFSO_btnContinue.setOnClickListener {
            appointmentFilterSelOptPresenter.continueOptionsSelected(lista)
        }

    }

    fun loadCalendar(date: Long) {
        view!!.frgAppoiFSO_rv.visibility=View.GONE
        view!!.frgAppoiFSO_cv.visibility=View.VISIBLE
        view!!.frgAppoiFSO_svHour.visibility=View.GONE

        // minDate is the current time, so days before today cannot be picked. The preselected date
        // comes from the presenter's long value.
        view!!.frgAppoiFSO_cv.minDate = Date().time;
        view!!.frgAppoiFSO_cv.date = date

        // CalendarView months are zero-based, so March arrives as 2 and reaches setFecha as 3.
        view!!.frgAppoiFSO_cv.setOnDateChangeListener { calendarView, year, month, dayOfMonth ->
            appointmentFilterSelOptPresenter.setFecha(year,month+1,dayOfMonth)
        }

        view!!.frgAppoiFSO_btnContinue.setOnClickListener {
            val date1 = view!!.frgAppoiFSO_cv.date
            // The chosen day already went to the presenter through setFecha, so continue only
            // signals the presenter and passes no date.
            appointmentFilterSelOptPresenter.continueOptionsSelectedDate()
        }
    }

    fun loadHour(lista_am : ArrayList<AppointmentSelectOptionEntity>,
                 lista_pm : ArrayList<AppointmentSelectOptionEntity>){
        view!!.frgAppoiFSO_rv.visibility=View.GONE
        view!!.frgAppoiFSO_cv.visibility=View.GONE
        view!!.frgAppoiFSO_svHour.visibility=View.VISIBLE
        loadAdapterAm(lista_am)
        loadAdapterPm(lista_pm)

        view!!.frgAppoiFSO_cbAM.setOnClickListener {
            val checkBox = it as CheckBox
            val c = checkBox.isChecked
            // The code 1 marks the AM list and 2 the PM list, matching the codes passed to
            // changeHour.
            appointmentFilterSelOptPresenter.selectAllHour(lista_am,c,1)
        }

        view!!.frgAppoiFSO_cbPM.setOnClickListener {
            val checkBox = it as CheckBox
            val c = checkBox.isChecked
            appointmentFilterSelOptPresenter.selectAllHour(lista_pm,c,2)
        }

        view!!.frgAppoiFSO_btnContinue.setOnClickListener {
            val date1 = view!!.frgAppoiFSO_cv.date
            appointmentFilterSelOptPresenter.continueOptionsSelectedHour(lista_am,lista_pm)
        }
    }

    fun loadAdapterAm(lista_am : ArrayList<AppointmentSelectOptionEntity>) {
        // An empty list hides both the section header and its RecyclerView, so no empty AM block
        // is shown.
        if(lista_am.isEmpty()){
            view!!.frgAppoiFSO_lyAM.visibility = View.GONE
            view!!.frgAppoiFSO_rvAM.visibility = View.GONE
        }else{
            val adapter = CustomAppointmentSelectOptionAdapter(lista_am,
                null, changeCheckBox = {
                    appointmentFilterSelOptPresenter.changeHour(lista_am,1)
                })
            view!!.frgAppoiFSO_rvAM.layoutManager = LinearLayoutManager(
                getFragmentContext()
            )
            view!!.frgAppoiFSO_rvAM.adapter = adapter
        }
    }
    fun loadAdapterPm(lista_pm: ArrayList<AppointmentSelectOptionEntity>) {
        if(lista_pm.isEmpty()){
            view!!.frgAppoiFSO_lyPM.visibility = View.GONE
            view!!.frgAppoiFSO_rvPM.visibility = View.GONE
        }else{
            val adapter = CustomAppointmentSelectOptionAdapter(lista_pm,
                null, changeCheckBox = {
                    appointmentFilterSelOptPresenter.changeHour(lista_pm,2)
                })
            view!!.frgAppoiFSO_rvPM.layoutManager = LinearLayoutManager(
                getFragmentContext()
            )
            view!!.frgAppoiFSO_rvPM.adapter = adapter

        }
    }

    fun changeCheckBoxAM(am: Boolean) {
        // Setting isChecked in code does not fire the box's OnClickListener, so this does not
        // trigger selectAllHour again.
        view!!.frgAppoiFSO_cbAM.isChecked = am
    }

    fun changeCheckBoxPM(pm: Boolean) {
        view!!.frgAppoiFSO_cbPM.isChecked = pm
    }

    fun loadTitle(title: String) {
        view!!.frgAppoiFSO_txtTitle.text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading spinner created in onViewCreated so it is not left showing after the
        // fragment is destroyed.
        spinnerDialog.hideSpinner()
    }

}
