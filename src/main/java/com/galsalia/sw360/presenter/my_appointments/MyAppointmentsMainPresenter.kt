/*
 * Drives the appointments list screen: it fetches the user's appointments through the interactor,
 * splits them into upcoming and past lists for the fragment, and starts the rating flow for one
 * appointment. The presenter registers itself as the interactor's output in init, so each fetch
 * result comes back here through the success, failure, empty and offline callbacks. The fragment
 * reference is taken from the view in load(), so load() has to run before the other methods that
 * use fragment. Shared state lives in the appointment entity (full list, isNext flag, selection)
 * and in myAppointmentsData, which holds the appointment being rated between the sede lookup and
 * its result.
 */
package com.galsalia.sw360.presenter.my_appointments

import android.content.Intent
import android.os.Handler

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class MyAppointmentsMainPresenter @Inject constructor(private val interactor: MyAppointmentsMainContract.InteractorInput): BaseFragmentPresenter<MyAppointmentsMainContract.View>(), MyAppointmentsMainContract.FragmentPresenter, MyAppointmentsMainContract.InteractorOutput {

    /**
     * Raised by each non-empty fetch result and reset to 0 by checkService, which acts only when
     * the value equals 1.
     */
    private var checkData = 0
    private var fragment: MyAppointmentsMainFragment? = null
    override fun getFragment(): MyAppointmentsMainFragment? = fragment
    override fun setFragment(fragment: MyAppointmentsMainFragment?) {
        this.fragment = fragment
    }

    private var myAppointment: MyAppointmentsEntity? = null
    override fun getMyAppointment(): MyAppointmentsEntity? = myAppointment
    override fun setMyAppointment(myAppointment: MyAppointmentsEntity?) {
        this.myAppointment = myAppointment
    }

    private var myAppointmentsData: MyAppointmentsData? = null
    override fun getMyAppointmentsData(): MyAppointmentsData? = myAppointmentsData
    override fun setMyAppointmentsData(myAppointmentsData: MyAppointmentsData?) {
        this.myAppointmentsData = myAppointmentsData
    }

    /**
     * Only a load made while the fragment's consumeService is set fetches from the network. The
     * flag is cleared at once, so later loads reuse fragment.dataService and filter locally after
     * a one-second delay. They show the upcoming tab when dataService has items and the past tab
     * otherwise.
     */
    override fun load() {
        // The view has to be a MyAppointmentsMainFragment; storing the cast result gives every
        // later method its fragment.
        setFragment(this@MyAppointmentsMainPresenter.view as MyAppointmentsMainFragment)
        if (fragment?.consumeService!!) {
            fragment!!.consumeService = false
            fragment!!.showSpinner()
            interactor.getMyAppointments(fragment!!.fragmentContext!!)
        } else {
            fragment!!.showSpinner()
            // Handler() binds to the calling thread's Looper, so the delayed filtering runs on
            // that same thread.
            Handler().postDelayed( {
                if(fragment!!.dataService?.isNotEmpty()!!) {
                    loadAdapterFiltered(true)
                } else {
                    loadAdapterFiltered(false)
                }
            }, 1000)
        }
    }

    /**
     * Stores the tapped appointment on the shared entity before sending code 1, so whatever
     * handles that code can read the selection from there.
     */
    override fun selectAppointmnet(data: MyAppointmentsData) {
        getMyAppointment()!!.myAppointmentSelected = data
        fragment?.fragmentCallback?.onFragmentSuccess(1)
    }

    /**
     * Runs right after a non-empty fetch. It builds the upcoming list with the same rule as the
     * isNext branch of loadAdapterFiltered and caches it in fragment.dataService for later loads.
     * It then shows the upcoming tab if that list has items, or the past tab if not.
     */
    private fun checkService() {
        if (checkData == 1 && !getMyAppointment()?.myAppointmentsData!!.isEmpty()) {
            checkData = 0
            val simpleDateFormatDay = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Formatting and re-parsing today's date drops the time, which gives midnight of today
            // for a comparison by day only.
            val dateDay = simpleDateFormatDay.parse(simpleDateFormatDay.format(Calendar.getInstance().time))
            val listAppointment: MutableList<MyAppointmentsData> = mutableListOf()
            // Keep appointments from today on whose in-home process has not finished yet
            for(appData in getMyAppointment()?.myAppointmentsData!!) {
                val calendar = Calendar.getInstance()
                // The pattern matches the fraction after the seconds as the literal text 000000.
                calendar.time  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(appData.dateComplete)
                // Five hours are added before the day is taken, so an appointment at 21:30 becomes
                // 02:30 and counts toward the following day.
                calendar.add(Calendar.HOUR, 5)
                val simpleDateFormatDayApp = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateDayApp = simpleDateFormatDayApp.parse(simpleDateFormatDayApp.format(calendar.time))
                // Appointments that are not in-home always pass, and in-home ones with no
                // executions fail. In-home ones with executions but none marked excuted == 1 pass.
                // Otherwise the last executed entry needs a processStatusId below 5.
                val process = if(!appData.inHome)
                    true
                else {
                    if(!appData.executiondAppointment.isNullOrEmpty()) {
                        if(appData.executiondAppointment!!.any { execution -> execution.excuted == 1 }) {
                            val execution = appData.executiondAppointment?.last { exec -> exec.excuted == 1 }!!
                            execution.processStatusId < 5
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                }

                if(!dateDayApp.before(dateDay) && process) {
                    listAppointment.add(appData)
                }
            }
            fragment?.dataService = listAppointment
            if(listAppointment.isNotEmpty()) {
                loadAdapterFiltered(true)
            } else {
                loadAdapterFiltered(false)
            }
        }
    }

    /**
     * Rebuilds the shown list from the entity's full list, not from dataService, and records the
     * tab in isNext. Upcoming keeps days on or after today whose process passes the checkService
     * rule. Past keeps earlier days plus in-home appointments whose last executed entry has
     * processStatusId 5 or more. An in-home appointment with no executions appears in neither list
     * until its day has passed.
     */
    override fun loadAdapterFiltered(isNext: Boolean) {
        // This branch also stops the spinner, as load() may reach it without a fetch.
        if (getMyAppointment()?.myAppointmentsData!!.isEmpty()) {
            fragment?.loadAdapter(mutableListOf(), isNext)
            fragment?.stopSpinner()
        } else {
            getMyAppointment()?.isNext = isNext
            val simpleDateFormatDay = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val dateDay = simpleDateFormatDay.parse(simpleDateFormatDay.format(Calendar.getInstance().time))
            val list: MutableList<MyAppointmentsData> = mutableListOf()
            for(appointment in getMyAppointment()?.myAppointmentsData!!) {
                val calendar = Calendar.getInstance()
                calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(appointment.dateComplete)
                calendar.add(Calendar.HOUR, 5)
                val simpleDateFormatDayApp = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateDayApp = simpleDateFormatDayApp.parse(simpleDateFormatDayApp.format(calendar.time))
                val add = if(isNext) {
                    val processNext = if(appointment.inHome) {
                        if (appointment.executiondAppointment.isNullOrEmpty()) {
                            false
                        } else {
                            if (appointment.executiondAppointment!!.any { exec -> exec.excuted == 1 }) {
                                appointment.executiondAppointment?.last { exec -> exec.excuted == 1 }!!.processStatusId < 5
                            } else {
                                true
                            }
                        }
                    } else {
                        true
                    }
                    !dateDayApp.before(dateDay) && processNext
                } else {
                    val processBefore = if(appointment.inHome)
                        if(appointment.executiondAppointment.isNullOrEmpty()) {
                            false
                        } else {
                            if(appointment.executiondAppointment!!.any { exec -> exec.excuted == 1 }) {
                                appointment.executiondAppointment?.last { exec -> exec.excuted == 1 }!!.processStatusId >= 5
                            } else {
                                false
                            }
                        }
                    else
                        false

                    dateDayApp.before(dateDay) || processBefore
                }

                if(add) {
                    list.add(appointment)
                }
            }
            // Sorts by the raw dateComplete text in descending order, which puts the newest first
            // when the strings follow the year-first pattern parsed above.
            val finalList = list.sortedByDescending { app -> app.dateComplete }.toMutableList()
            fragment?.loadAdapter(finalList, isNext)
            fragment?.stopSpinner()
        }
    }

    /**
     * Keeps the appointment in myAppointmentsData so the sede lookup result can be attached to it
     * in getMySedeIdSuccessful.
     */
    override fun getSedeId(data: MyAppointmentsData) {
        setMyAppointmentsData(data)
        interactor.getMySedeId(fragment?.fragmentContext!!, data.sedeId!!)
    }

    /**
     * Copies the first returned entry's xtrackingId onto the stored appointment, then opens the
     * rating screen with that appointment.
     */
    override fun getMySedeIdSuccessful(sede: List<ResponseSedeId>) {
        getMyAppointmentsData()?.xtracingSedeId = sede[0].xtrackingId
        goRateUs(getMyAppointmentsData()!!)
    }

    /**
     * A failed sede lookup shows a one-button dialog; accepting it opens the home screen and
     * closes this activity.
     */
    override fun getMySedeIdFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title = title,
            message = message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(Intent(fragment?.fragmentContext as MyAppointmentsActivity, HomeActivity::class.java))
                    (fragment?.fragmentContext as MyAppointmentsActivity).finish()
                }
            }
        )
    }

    /**
     * Passes the appointment and the origin name as extras to the rating screen, then finishes
     * this activity so it leaves the back stack.
     */
    override fun goRateUs(data: MyAppointmentsData) {
        val intent = Intent(fragment?.fragmentContext as MyAppointmentsActivity, RateUsActivity::class.java)
        intent.putExtra("myAppointmentSelected", data)
        intent.putExtra("from", "MyAppointmentsActivity")
        (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(intent)
        (fragment?.fragmentContext as MyAppointmentsActivity).finish()
    }

    /**
     * Called when the interactor reports no connection: it hides the spinner dialog and replaces
     * this screen with the offline screen.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(Intent(fragment?.fragmentContext as MyAppointmentsActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as MyAppointmentsActivity).finish()
    }

    /**
     * Hides the spinner through spinnerDialog directly rather than stopSpinner, then lets the
     * fragment show its no-appointments message.
     */
    override fun showNoAppointmentsMessage() {
        fragment?.spinnerDialog?.hideSpinner()
        fragment?.showNoAppointmentsMessage()
    }

    /**
     * A non-empty result is stored and filtered through checkService. An empty one goes through
     * myAppointmentsEmpty, so stopSpinner is called three times on that path.
     */
    override fun getMyAppointmentsSuccessful(data: MutableList<MyAppointmentsData>) {
        if (data.isNotEmpty()) {
            checkData += 1
            getMyAppointment()?.myAppointmentsData = data
            checkService()
        } else {
            getMyAppointment()?.myAppointmentsData = data
            myAppointmentsEmpty()
            fragment!!.stopSpinner()
        }
    }

    /**
     * Replaces the list with a fresh empty one and shows the upcoming tab, which takes the empty
     * branch of loadAdapterFiltered and gives the adapter an empty list.
     */
    override fun myAppointmentsEmpty() {
        getMyAppointment()?.myAppointmentsData = mutableListOf()
        fragment!!.stopSpinner()
        loadAdapterFiltered(true)
    }

    override fun getMyAppointmentsFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title = title,
            message = message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(Intent(fragment?.fragmentContext as MyAppointmentsActivity, HomeActivity::class.java))
                    (fragment?.fragmentContext as MyAppointmentsActivity).finish()
                }
            }
        )
    }

    /**
     * Reports code 2 through the fragment callback, the counterpart of the code 1 sent on
     * selection.
     */
    override fun backStep() {
        fragment?.fragmentCallback?.onFragmentSuccess(2)
    }

    /**
     * Registers this presenter to receive every interactor result. Those handlers rely on
     * fragment, which load() sets, so requests should start only after load() has run.
     */
    init {
        interactor.interactorOutput = this@MyAppointmentsMainPresenter
    }
}
