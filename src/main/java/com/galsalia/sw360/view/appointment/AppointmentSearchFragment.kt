/*
 * Shows an appointment availability search screen for the AppointmentEntity handed in through
 * createInstance, which onViewCreated passes to the injected AppointmentSearchPresenter before
 * starting its load behind a spinner. The view methods loadTab, loadAdapter, loadInHome and
 * loadNoCoverage redraw tabs, slot lists and empty-state messages. The click listeners pass tab
 * switches, filter taps, date changes and slot picks to the presenter. The appointment object is
 * shared state: the date listener writes the new date into it before asking the presenter to
 * reload availability. createInstance must run before the view is created, because data is
 * lateinit and read in onViewCreated.
 */
package com.galsalia.sw360.view.appointment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.presenter.appointment.AppointmentSearchPresenter
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentManagerAvailabilityAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerCalendarFragment
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the contract view for its own presenter and also takes part in back-press handling
 * through BaseFragmentIOnBackPressed.
 */
class AppointmentSearchFragment : BaseFragment<AppointmentSearchContract.View, AppointmentSearchPresenter>(),
    AppointmentSearchContract.View, BaseFragmentIOnBackPressed {
    /**
     * Filled by injectFragment in onCreateView, and createPresenter returns this same instance.
     */
    @Inject
    lateinit var appointmentSearchPresenter: AppointmentSearchPresenter

    /**
     * Set only by createInstance and copied into the presenter in onViewCreated, so reading it
     * earlier throws.
     */
    private lateinit var data: AppointmentEntity
    /**
     * month, day and year are overwritten by the date listener with unpadded numbers, where month
     * is already shifted to 1 to 12.
     */
    private var month: String = ""
    private var day: String = ""
    private var year: String = ""
    private var sortSelected: Int = 0
    private var sortDate = true
    private var sortSede = true
    private var sortManager = true


    override fun getFragmentView(): AppointmentSearchContract.View {
        return this
    }

    override fun createPresenter(): AppointmentSearchPresenter {
        return appointmentSearchPresenter
    }

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }

    /**
     * Configures and returns this same fragment rather than a new one, with an empty arguments
     * Bundle. The cast throws if dataFragment is not an AppointmentEntity.
     */
    override fun<T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AppointmentSearchContract.View, AppointmentSearchPresenter> {
        val fragment = this
        val args = Bundle()
        fragment.arguments = args

        fragment.fragmentCallback = fragmentCallback
        fragment.parentActivityContext = context
        fragment.viewContainerConfig = fragment.viewContainerConfig()
        // Kept here until onViewCreated, when the presenter exists and receives it.
        fragment.data = dataFragment as AppointmentEntity

        return fragment
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(
            true,
            false,
            ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        // The spinner dialog is created before showSpinner is called, because showSpinner,
        // stopSpinner and onDestroy all use it.
        fragment.spinnerDialog = CustomDialogSpinnerLoad().create(fragment.getFragmentContext())

        // The appointment must be on the presenter before load runs, since load and every later
        // handler read it from there.
        appointmentSearchPresenter.appointment = data
        showSpinner()
        appointmentSearchPresenter.load()


        // For non-home appointments this shows the name of the sede whose id matches the first
        // entry of idSedesSelected, so that list must not be empty and a matching sede must exist,
        // or the !! throws. Home appointments get an empty label.
        val sedeMain = if (!appointmentSearchPresenter.appointment?.appointmentType!!) appointmentSearchPresenter.appointment?.sedes?.find { sede -> sede.id == appointmentSearchPresenter.appointment!!.idSedesSelected[0].id }!!.name else ""
        requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedeMain).text = sedeMain

        // Hides the around, filters and filter-button sections at start.
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlAround).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlFilters).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_btnFilter).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.frgAppoiSearch_tvDateEdit).text = appointmentSearchPresenter.appointment?.dateSelectedFormatted

        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlDateEdit).setOnClickListener(onClickDatePicker)
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSedeMain).setOnClickListener(onClickSedeMain)
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSedesNear).setOnClickListener(onClickSedesNear)
    }

    /**
     * Switches the highlight between the two tabs. The active tab's underline view becomes visible
     * and its label turns pink at 24f. The other underline becomes INVISIBLE, which keeps its
     * layout space, and its label turns gray at 20f.
     */
    override fun loadTab(isNear: Boolean) {

        if (isNear) {
            requireView().findViewById<View>(R.id.frgAppoiSearch_vSedesNear).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.frgAppoiSearch_vSedeMain).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedesNear)
                .setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedesNear).textSize = 24f
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedeMain)
                .setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedeMain).textSize = 20f
        } else {
            requireView().findViewById<View>(R.id.frgAppoiSearch_vSedesNear).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.frgAppoiSearch_vSedeMain).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedeMain)
                .setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedeMain).textSize = 24f
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedesNear)
                .setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtSedesNear).textSize = 20f
        }
    }

    /**
     * Hides linearLayout3 and shows the near-sede sorry message in its place.
     */
    override fun loadNoCoverage() {
        requireView().findViewById<LinearLayout>(R.id.linearLayout3).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSorryMessageNear).visibility = View.VISIBLE
    }


    /**
     * The presenter flag and the tab flag are opposite on purpose: true to loadAdapterFilterSede
     * selects the main sede, while loadTab(false) means the near tab is not active.
     */
    private var onClickSedeMain: View.OnClickListener =
        View.OnClickListener {
            appointmentSearchPresenter.loadAdapterFilterSede(true)
            loadTab(false)
        }

    private var onClickSedesNear: View.OnClickListener =
        View.OnClickListener {

            appointmentSearchPresenter.loadAdapterFilterSede(false)
            loadTab(true)
        }

    private var onClickDatePicker: View.OnClickListener =
        View.OnClickListener {
            // Any exception in this block, including a null or unparsable dateSelected, a missing
            // maximumDaysAfter entry or a null activity, is caught and shown as a one-button error
            // dialog whose accept does nothing. The dialog call assumes the context is an
            // AppointmentActivity.
            try {
                val calendar: Calendar = Calendar.getInstance()

                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)


                // Opens the picker on the date already chosen, which is stored in yyyy-MM-dd form
                // and parsed with Locale.US so that digit parsing does not depend on the device
                // locale.
                calendar.time =
                    dateFormat.parse(appointmentSearchPresenter.appointment?.dateSelected!!)!!

                // The picker reports a 0-based month, so every use adds 1. For example, monthNew 2
                // and dayOfMonth 5 store "$yearNew-03-05" and show the month name for 3 followed
                // by " 5".
                val listener = DatePickerDialog.OnDateSetListener { view, yearNew, monthNew, dayOfMonth ->
                    day = dayOfMonth.toString()
                    year = yearNew.toString()
                    month = (monthNew + 1).toString()

                    val dayAux = dayOfMonth.twoDigits()
                    val monthAux = (monthNew + 1).twoDigits()
                    val dateFormatted = AppUtils().getNameMonth(monthNew + 1) + " " + dayOfMonth

                    this.requireView().findViewById<TextView>(R.id.frgAppoiSearch_tvDateEdit).text = dateFormatted

                    // Both the ISO date and its display text are written before loadAvailability,
                    // so the reload reads the new date.
                    appointmentSearchPresenter.appointment?.dateSelected = "$yearNew-$monthAux-$dayAux"
                    appointmentSearchPresenter.appointment?.dateSelectedFormatted = dateFormatted

                    appointmentSearchPresenter.loadAvailability()
                }

                // The configuration value must exist and parse as an Int. It is passed to the
                // picker together with 0 and the seed calendar.
                val maximumDaysAfter = GlobalsVar.globalConfiguration.find { it.keyParameter == "maximumDaysAfter" }?.valueParameter!!
                val fragment: DatePickerCalendarFragment = DatePickerCalendarFragment.newInstance(listener, 0, Integer.parseInt(maximumDaysAfter), calendar)

                fragment.show(activity!!.supportFragmentManager, "datePicker")
            }catch (e: Exception) {
                (getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(
                    getFragmentContext().resources.getString(R.string.we_are_sorry_title),
                    getFragmentContext().resources.getString(R.string.logical_error_message),
                    onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {

                        }
                    }
                )
            }
        }

    /**
     * Pads single-digit values with a leading zero, so 7 becomes "07" and 12 stays "12", which
     * matches the MM and dd parts of the stored date.
     */
    fun Int.twoDigits(): String {
        return if (this <= 9) "0$this" else this.toString()
    }

    override var onClickFilter: View.OnClickListener = View.OnClickListener {
        appointmentSearchPresenter.stepFilter()
    }

    /**
     * Renders availability slots for the chosen sede tab or for home visits. Only home
     * appointments booked for today are filtered by time and drawn blurred. Every other case shows
     * all the slots given. An empty result, whether given empty or emptied by the filter, shows a
     * sorry message instead of the list. The filter button gets its listener on every path.
     */
    fun loadAdapter(data: List<AppointmentManagerAvailabilityEntity>, isSedeSelected: Boolean) {


        if (data.isNotEmpty()) {
            var list: MutableList<AppointmentManagerAvailabilityEntity>
            var isBlur = false

            // Read whenever data is non-empty, even when no filtering follows, so the entry must
            // be present or the !! throws.
            val timeTodayAgendaHome = GlobalsVar.globalConfiguration.find { it.keyParameter == "timeTodayAgendaHome" }?.valueParameter!!.toInt()

            if (appointmentSearchPresenter.appointment?.appointmentType!!) {
                val today = LocalDate.now()

                // dateSelected is parsed as an ISO local date and compared with the device's
                // current date.
                if (LocalDate.parse(presenter!!.appointment?.dateSelected) == today) {
                    isBlur = true

                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val currentDateandTime: String = sdf.format(Date())

                    list = mutableListOf()

                    // Only keep today's slots that start at least timeTodayAgendaHome hours from now
                    for (item in data) {
                        // Takes characters 11 to 15 of scheduleDateB. The code expects hours at
                        // positions 0-1 and minutes at 3-4 of that slice, just as in the HH:mm
                        // string for the current time.
                        val schedule = item.scheduleDateB.substring(11,16)

                        val hourSchedule = Integer.parseInt(schedule.substring(0,2))
                        val hourCurrent = Integer.parseInt(currentDateandTime.substring(0,2))
                        var hourResult = hourSchedule-hourCurrent

                        val minuteSchedule = Integer.parseInt(schedule.substring(3,5))
                        val minuteCurrent = Integer.parseInt(currentDateandTime.substring(3,5))
                        var minuteResult = minuteSchedule-minuteCurrent


                        // A slot is kept when the hour difference is above the limit, or equal to
                        // it with slot minutes not earlier than now. With a limit of 2 at 10:30,
                        // 13:00 is kept (3 > 2), 12:45 is kept (2 and +15), 12:15 is dropped (2
                        // and -15) and 11:59 is dropped (1).
                        if (hourResult > timeTodayAgendaHome) {
                            list.add(item)
                        } else if (hourResult == timeTodayAgendaHome && minuteResult >= 0) {
                            list.add(item)
                        }
                    }


                } else {
                    list = data.toMutableList()
                }
            } else {
                list = data.toMutableList()
            }

            if (list.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSorryMessage).visibility = View.GONE

                // Tapping a slot passes that item to the presenter's nextStep.
                val adapter = CustomAppointmentManagerAvailabilityAdapter(
                    list,
                    isSedeSelected,
                    isBlur,
                    appointmentSearchPresenter.appointment?.appointmentType!!
                ) { item ->
                    appointmentSearchPresenter.nextStep(item)
                }
                val layoutManager = LinearLayoutManager(getFragmentContext())
                requireView().findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService).layoutManager = layoutManager
                requireView().findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService).adapter = adapter
            } else {
                // The message is chosen by tab and type: main sede gives the sede text, near sedes
                // give the near-sede text, and every home appointment gives the home text whatever
                // isSedeSelected holds.
                val textError =
                    if (isSedeSelected && !appointmentSearchPresenter.appointment?.appointmentType!!) {
                        getFragmentContext().resources.getString(R.string.not_schedule_availability_sede)
                    } else if (!isSedeSelected && !appointmentSearchPresenter.appointment?.appointmentType!!) {
                        getFragmentContext().resources.getString(R.string.not_schedule_availability_near_sede)
                    } else {
                        getFragmentContext().resources.getString(R.string.not_schedule_availability_home)
                    }

                requireView().findViewById<TextView>(R.id.frgAppoiSearch_tvUpsEdit).text = textError

                requireView().findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSorryMessage).visibility = View.VISIBLE
            }

        } else {
            // Same message choice as the filtered-empty case above, used when no slots were given
            // at all.
            val textError =
                if (isSedeSelected && !appointmentSearchPresenter.appointment?.appointmentType!!) {
                    getFragmentContext().resources.getString(R.string.not_schedule_availability_sede)
                } else if (!isSedeSelected && !appointmentSearchPresenter.appointment?.appointmentType!!) {
                    getFragmentContext().resources.getString(R.string.not_schedule_availability_near_sede)
                } else {
                    getFragmentContext().resources.getString(R.string.not_schedule_availability_home)
                }

            requireView().findViewById<TextView>(R.id.frgAppoiSearch_tvUpsEdit).text = textError

            requireView().findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlSorryMessage).visibility = View.VISIBLE
        }


        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_btnFilter).setOnClickListener(onClickFilter)
    }

    /**
     * Switches the layout to home-visit mode by hiding the sede line, the tabs and their divider,
     * and marks the hour label and icon in pink.
     */
    override fun loadInHome() {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlAround).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnSede).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiSearch_lnlTab).visibility = View.GONE
        requireView().findViewById<View>(R.id.frgAppoiSearch_vSedes).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.frgAppoiSearch_txtHour).setTextColor(resources.getColor(R.color.colorPink))
        requireView().findViewById<ImageView>(R.id.frgAppoiSearch_imvHour).setImageResource(R.drawable.ic_clock_1_pink)
    }


    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    /**
     * Hides the spinner on destroy so the dialog is not left showing after the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }


    /**
     * Reports the fixed code 4 to the fragment callback.
     */
    override fun backStep() {
        fragmentCallback.onFragmentSuccess(4)
    }

    /**
     * Returns true, after calling backStep, only when showImageHomeContinue is non-zero. Otherwise
     * it returns false so the back press is handled elsewhere. Both presenter and its appointment
     * must be set, or the !! throws.
     */
    override fun onBackPressed(): Boolean {

        if (presenter!!.appointment!!.showImageHomeContinue != 0) {
            backStep()
            return true
        }
        return false
    }
}
