/*
 * Presents the slot-search step of the appointment flow. It sends the selected sedes, date, total
 * time, appointment type and category id to the interactor. Manager availability comes back
 * through the InteractorOutput callbacks, and each manager schedule becomes an
 * AppointmentManagerAvailabilityEntity slot. getAgendaSuccessful stores the response on
 * appointment and runs checkService, which builds the slot list, narrows it with
 * loadTypeAppointment and splits it by sede via loadAdapterFilterSede. The shared appointment
 * entity carries inputs and results between steps, and fragmentCallback.onFragmentSuccess codes 1,
 * 2 and 3 hand control back to the host.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentSearchContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AppointmentSearchPresenter @Inject constructor(private val interactor: AppointmentSearchContract.InteractorInput) :
    BaseFragmentPresenter<AppointmentSearchContract.View>(), AppointmentSearchContract.FragmentPresenter,
    AppointmentSearchContract.InteractorOutput {

    override var appointment: AppointmentEntity? = null
    override var fragment: AppointmentSearchFragment? = null
    /**
     * Counts non-empty agenda responses since the last loadAvailability; checkService only builds
     * slots when it is exactly 1. load does not reset it, so a second response without
     * loadAvailability in between is ignored.
     */
    private var checkData: Int = 0
    /**
     * Accumulates every slot built by checkService; only loadAvailability clears it, so without
     * that reset a new response would append to old slots.
     */
    private var manager = ArrayList<AppointmentManagerAvailabilityEntity>()
    /**
     * The list the adapter and the sort methods work on: either the same list object as
     * appointment.managerAppointment, or a filtered copy once priorities apply.
     */
    private var dataFilter = ArrayList<AppointmentManagerAvailabilityEntity>()

    init {
        // Registered at construction so that results of getAgenda come back to this presenter.
        interactor.interactorOutput = this
    }

    override fun load() {
        fragment = view as AppointmentSearchFragment
        // appointment and its appointmentType must be set before load runs; a null here throws
        // instead of showing the list.
        if (appointment!!.appointmentType!!) fragment!!.loadInHome()
        val arrayMultiSede = arrayListOf<Int>()
        // With no sede selected there is nothing to query, so the no-coverage state is shown and
        // no request is sent.
        if (appointment?.idSedesSelected.isNullOrEmpty()) {
            fragment?.loadNoCoverage()
            fragment?.stopSpinner()
        } else {
            appointment?.idSedesSelected?.forEach { ids -> arrayMultiSede.add(ids.id) }

            val dates = appointment!!.dateSelected!!
            val totalTime = appointment!!.totalTime!!
            val appointmentType = appointment!!.appointmentType!!
            val idCustomer = appointment!!.auxiliaryVariables?.selectedCategoryId!!
            val agendamate = RequestAgendamate(arrayMultiSede, dates, totalTime, appointmentType, idCustomer)
            interactor.getAgenda(agendamate, fragment?.getFragmentContext()!!)
        }
        appointment?.auxInitFragment = 1
    }

    override fun loadAvailability() {
        // Cleared before the new request so slots from a previous response are not mixed in;
        // checkData is reset for the same reason.
        manager = ArrayList()
        fragment?.showSpinner()
        checkData = 0
        val arrayMultiSede = arrayListOf<Int>()
        appointment?.idSedesSelected?.forEach { ids -> arrayMultiSede.add(ids.id) }
        val dates = appointment!!.dateSelected!!
        val totalTime = appointment!!.totalTime!!
        val appointmentType = appointment!!.appointmentType!!
        val idCustomer = appointment!!.auxiliaryVariables?.selectedCategoryId!!
        val agendamate = RequestAgendamate(arrayMultiSede, dates, totalTime, appointmentType, idCustomer)
        interactor.getAgenda(agendamate, fragment?.getFragmentContext()!!)
    }

    private fun checkService() {
        // Runs only for the first non-empty response after a reset, so repeated callbacks do not
        // rebuild the list twice.
        if (checkData == 1 && !appointment?.responseManagerAvailable!!.originalList.isNullOrEmpty()) {
            try {
                fragment!!.stopSpinner()
                if (appointment?.responseManagerAvailable!!.originalList.isNullOrEmpty()) {
                    @Suppress("RemoveRedundantQualifierName") (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(R.string.excuse, R.string.manager_availability, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                            override fun onAccept() {
                                fragment!!.fragmentCallback.onFragmentSuccess(3)
                            }
                        })
                } else {
                    appointment?.managerAppointment = ArrayList()
                    // Numbered across all managers and schedules, so each slot id is unique within
                    // one build: 0, 1, 2, and so on.
                    var managerAvailabilityId = 0
                    appointment?.responseManagerAvailable!!.originalList.forEach { manager ->
                        manager.schedule.forEach { schedule ->
                            val startBooking = Calendar.getInstance()
                            // The 'Z' is a quoted literal, so SimpleDateFormat reads the clock
                            // time in the device's default time zone and applies no UTC offset. A
                            // null parse result or a parse error ends in the catch block below.
                            var scheduleDateInicio = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(schedule.scheduleDateA)!!
                            val scheduleDateFin = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(schedule.scheduleDateB)!!
                            // A schedule already under way is clamped to start now. Example:
                            // 09:00–11:00 checked at 10:15 becomes 10:15–11:00.
                            if (scheduleDateInicio.before(startBooking.time) && scheduleDateFin.after(startBooking.time)) scheduleDateInicio = startBooking.time
                            // Keeps a schedule unless both its start and end lie in the past.
                            // Example: 07:00–08:00 checked at 10:15 is dropped.
                            if (!scheduleDateInicio.before(startBooking.time) || !scheduleDateFin.before(startBooking.time)) {

                                val date = Date()
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                date.time = scheduleDateInicio.time

                                // Characters 11–16 of the formatted start are "HH:mm", for example
                                // "10:15". finalHourString2 is sliced the same way below, so it
                                // must start with "HH:mm".
                                val initHourFormat = dateFormat.format(date).substring(11, 16)
                                val hourFormat = "$initHourFormat - ${schedule.finalHourString2}"
                                val infoManager = "${manager.name} ${manager.lastName}"
                                // A manager whose idSede matches no entry in appointment.sedes
                                // makes this throw, and the whole build falls into the error
                                // dialog.
                                val infoSede = appointment?.sedes?.firstOrNull { it.id == manager.idSede }!!.name
                                // The hour and minute floats come from the formatted start (chars
                                // 11–13 and 14–16) and from finalHourString2 (chars 0–2 and 3–5).
                                // Example: "10:15" and "12:30" give 10, 12, 15, 30.
                                val appointmentManagerAppointmentEntity = AppointmentManagerAvailabilityEntity(
                                    managerAvailabilityId,
                                    hourFormat,
                                    manager.id,
                                    manager.name,
                                    manager.lastName,
                                    infoManager,
                                    infoSede,
                                    dateFormat.format(date).substring(11, 13).toFloat(),
                                    schedule.finalHourString2.substring(0, 2).toFloat(),
                                    dateFormat.format(date).substring(14, 16).toFloat(),
                                    schedule.finalHourString2.substring(3, 5).toFloat(),
                                    dateFormat.format(date),
                                    schedule.scheduleDateB,
                                    manager.idSede,
                                    "",
                                    0,
                                    schedule.transferTime,
                                    schedule.cantidad_servicios,
                                    schedule.calificacion_promedio ?: "",
                                    schedule.profile_image_url ?: ""
                                )
                                // The lambda parameter named manager shadows the field, hence the
                                // explicit this.
                                this.manager.add(appointmentManagerAppointmentEntity)
                                managerAvailabilityId++
                            }
                        }
                    }

                    if (!manager.isNullOrEmpty()) {
                        // Sorted once here; loadTypeAppointment then takes this same list, so
                        // unfiltered results keep this order.
                        manager.sortBy { it.hourAvailability }
                        appointment?.managerAppointment = manager

                        loadTypeAppointment() // filtros seleccionados

                        when {
                            // Branch order matters. If slots exist at the first selected sede and
                            // at others, only the first branch runs, so the first-sede tab wins.
                            // If no slot remains and appointmentType is false, no branch runs.
                            dataFilter.any { it.idSede == appointment!!.idSedesSelected!![0].id } && !appointment!!.appointmentType!! -> {
                                loadAdapterFilterSede(true)
                                fragment?.loadTab(false)
                            }
                            dataFilter.any { it.idSede != appointment!!.idSedesSelected!![0].id } && !appointment!!.appointmentType!! -> {
                                loadAdapterFilterSede(false)
                                fragment?.loadTab(true)
                            }
                            appointment!!.appointmentType!! -> {
                                loadAdapterFilterSede(appointment!!.appointmentType!!)
                            }
                        }
                    } else {
                        // Every schedule was in the past, so an empty list is shown instead of a
                        // stale filter result.
                        dataFilter = ArrayList()
                        loadAdapterFilterSede(appointment!!.appointmentType!!)
                    }

                    fragment!!.stopSpinner()
                }
            } catch (e: Exception) {
                // Any failure while building slots, such as a parse or number error or an
                // unmatched sede, shows a generic error and sends code 3 on accept.
                fragment!!.stopSpinner()
                (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title,
                    R.string.logical_error_message,
                    onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                            fragment!!.fragmentCallback.onFragmentSuccess(3)
                        }
                    })
            }
        }
    }

    override fun loadAdapterFilterSede(isSedeSelected: Boolean) {
        // dataFilter holds the slots the chosen priorities leave (all of them when there are none).
        val listInflate = when {
            // Only the first selected sede counts as "selected"; slots from every other chosen
            // sede go to the other tab.
            isSedeSelected && !appointment!!.appointmentType!! -> dataFilter.filter { it.idSede == appointment!!.idSedesSelected!![0].id }
            !isSedeSelected && !appointment!!.appointmentType!! -> dataFilter.filter { it.idSede != appointment!!.idSedesSelected!![0].id }
            appointment!!.appointmentType!! -> dataFilter
            else -> arrayListOf()
        }
        @Suppress("RemoveRedundantQualifierName") fragment?.loadAdapter(listInflate, isSedeSelected)
    }

    private fun loadTypeAppointment() {
        // No copy is made: without priorities, dataFilter and managerAppointment are the same
        // list, so later in-place sorts reorder both.
        dataFilter = appointment!!.managerAppointment!! as ArrayList<AppointmentManagerAvailabilityEntity>
        if (appointment?.selectedPriority.isNullOrEmpty()) {
            fragment!!.loadAdapter(dataFilter, true)
        } else {
            appointment?.selectedPriority?.forEach { filter ->
                when (filter.type) {
                    // Priorities are applied one after another, so a slot must pass every one of
                    // them. Types other than 1, 2 and 3 leave the list unchanged.
                    1 -> dataFilter = ArrayList(dataFilter.filter { filter.list_options.any { data -> data.title == it.name_sede } })
                    2 -> dataFilter = ArrayList(dataFilter.filter { filter.list_options.any { data -> data.title == it.complete_name } })
                    3 -> dataFilter = ArrayList(
                        dataFilter.filter {
                            filter.list_options.any { data ->
                                val timeHTimeM = data.title.indexOf(":")
                                // Assumes option titles shaped like "08:00 - 12:00". The final
                                // hour starts two characters after "-", and only whole hours are
                                // read, so the minutes in the title are ignored.
                                val timeHTimeMDos = data.title.indexOf("-") + 2
                                val timeHTimeMDosM = data.title.indexOf(":", timeHTimeMDos)
                                val initHour = data.title.substring(0, timeHTimeM).toFloat()
                                val finalHour = data.title.substring(timeHTimeMDos, timeHTimeMDosM).toFloat()
                                // Keeps slots that overlap the option's range. With "08:00 -
                                // 12:00", a slot 11:30–13:00 gives 11.5 < 12 and 13 > 8, so it is
                                // kept. A slot 12:00–14:00 gives 12 >= 12, so it is dropped.
                                !((it.initHourInt + (it.initMinutInt / 60f)) >= finalHour) && !((it.finalHourInt + (it.finalMinutInt / 60f)) <= initHour)
                            }
                        }
                    )
                }
            }

            // When no slot survives the priorities, the dialog offers a way back with code 3.
            // checkService still goes on to its sede branches with the empty list.
            if (dataFilter.size > 0) fragment!!.loadAdapter(dataFilter, false)
            else {
                (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.opps_title,
                    R.string.without_manager_filters,
                    onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                            fragment!!.fragmentCallback.onFragmentSuccess(3)
                        }
                    })
            }
        }
    }

    override fun nextStep(dat: AppointmentManagerAvailabilityEntity) {
        // Stores the chosen slot on the shared entity before signalling code 2, so the next step
        // can read it.
        appointment!!.selectedManagerAppointment = dat
        fragment!!.fragmentCallback.onFragmentSuccess(2)
    }

    override fun stepFilter() {
        // Sets iam to 3 on the shared entity, then hands control back with code 1.
        appointment!!.iam = 3
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    override fun sortBySede(asc: Boolean) {
        if (asc) {
            // Sorts dataFilter in place and redraws it whole. The hour tiebreak stays ascending
            // even in descending mode; the two sorts below follow the same pattern.
            dataFilter.sortWith(compareBy<AppointmentManagerAvailabilityEntity> { it.name_sede }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        } else {
            dataFilter.sortWith(compareByDescending<AppointmentManagerAvailabilityEntity> { it.name_sede }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        }
    }

    override fun sortByDate(asc: Boolean) {
        if (asc) {
            dataFilter.sortWith(compareBy<AppointmentManagerAvailabilityEntity> { it.scheduleDateA }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        } else {
            dataFilter.sortWith(compareByDescending<AppointmentManagerAvailabilityEntity> { it.scheduleDateA }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        }
    }

    override fun sortByManager(asc: Boolean) {
        if (asc) {
            dataFilter.sortWith(compareBy<AppointmentManagerAvailabilityEntity> { it.name }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        } else {
            dataFilter.sortWith(compareByDescending<AppointmentManagerAvailabilityEntity> { it.name }.thenBy { it.hourAvailability })
            fragment?.loadAdapter(dataFilter, false)
        }
    }

    /**
     * Without a connection the search cannot continue, so the host activity is replaced by
     * OfflineActivity.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.getFragmentContext() as AppointmentActivity).startActivity(Intent(fragment?.getFragmentContext() as AppointmentActivity, OfflineActivity::class.java))
        (fragment?.getFragmentContext() as AppointmentActivity).finish()
    }

    override fun getAgendaSuccessful(data: ResponseManagerAvailable) {
        // An empty response leaves checkData and the stored response untouched and shows an empty
        // list.
        if (data.originalList.isNullOrEmpty()) {
            val manager = ArrayList<AppointmentManagerAvailabilityEntity>()
            fragment!!.loadAdapter(manager, !appointment!!.appointmentType!!)
            fragment?.stopSpinner()
        } else {
            // Incremented rather than set, which lets checkService skip any response after the
            // first since the last reset.
            checkData += 1
            appointment?.responseManagerAvailable = data
            checkService()
        }
    }

    override fun getAgendaFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        @Suppress("RemoveRedundantQualifierName") (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {/*No additional action is required here*/}
            })
        // Runs right after the dialog is shown, not when it is accepted; the accept handler does
        // nothing.
        fragment!!.fragmentCallback.onFragmentSuccess(3)
    }
}
