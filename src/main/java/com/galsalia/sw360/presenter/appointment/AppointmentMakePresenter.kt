/*
 * Runs the appointment-booking screen. It totals the duration and cost of the chosen services,
 * builds hour and minute choices from the manager's available window, sends the schedule, and then
 * leads the user into payment. load() asks the interactor for document types and, unless
 * isConfirSchedulaeInHome is set, the wallet balance. A successful balance reply runs init() to
 * fill the form. After saveSchedule, the interactor calls back setScheduleSuccessful, and for the
 * appointmentType case it continues to goToPayment and paymentAppointment. appointment must be
 * assigned before load(), and fragment is set inside load(). Every dialog and navigation casts
 * fragmentContext to AppointmentActivity.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.common.components.dialog_appointment_make.CustomDialogAppointmentMakeEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_summary_wallet.CustomDialogSummaryWalletEvent
import com.galsalia.sw360.view.common.components.dialog_three_titles.CustomDialogThreeTitlesEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class AppointmentMakePresenter
@Inject
constructor(private val interactor: AppointmentMakeContract.InteractorInput)
    :
BaseFragmentPresenter<AppointmentMakeContract.View>(),
AppointmentMakeContract.FragmentPresenter, AppointmentMakeContract.InteractorOutput {

    // Must be set by the caller before load(), because load, init, loadTime and the callbacks
    // dereference it with !!.
    override var appointment: AppointmentEntity? = null
    // Assigned in load() by casting view, so any interactor callback that arrives before load()
    // finds it null.
    override var fragment: AppointmentMakeFragment? = null

    init {
        // Registers this presenter as the interactor's output, so every interactor result comes
        // back through the callback methods below.
        interactor.interactorOutput = this
    }

    override fun load() {
        fragment = view as AppointmentMakeFragment
        interactor.getDocumentsType()
        // When isConfirSchedulaeInHome is true, no balance is requested and no spinner is shown,
        // so getBalanceSuccessful never runs init() from this path.
        if(!appointment!!.isConfirSchedulaeInHome){
            fragment?.showSpinner()
            interactor.getBalance()
        }

    }

    // Order matters: loadTime stores appointment.totalTime, which saveSchedule later reads, and
    // the hour list is loaded before the minutes for the initial hour.
    fun init(){
        fragment!!.loadData(appointment!!.selectedManagerAppointment!!)
        loadTime()
        loadDataAdapterHour()
        // 23 is treated like any other hour: unless it equals the start or end hour of the window,
        // the minute list is the full "0" to "50".
        loadDataAdapterMinut(23)
        fragment!!.loadService()

    }

    override fun saveSchedule(observations: String) {
        val initHour = appointment?.initHourSelected?.initHourSelected!!
        val initMinut = appointment?.initHourSelected?.initMinutSelected!!
        val  totalTime = appointment?.totalTime
        // Travel time from the selected manager counts only when appointmentType is true;
        // otherwise it adds 0.
        val travelTime = if (appointment?.appointmentType!!) appointment?.selectedManagerAppointment?.transferTime!! else 0
        // End time = start time (in minutes) + service time + travel time
        appointment?.initHourSelected?.finalHourSelected = ((initHour * 60f + initMinut + totalTime!! /*min*/ + travelTime/*min*/)/60).toInt()
        // Final minutes are the remainder after the final hour: 665 - 11*60 = 5, so the
        // appointment ends at 11:05.
        appointment?.initHourSelected?.finalMinutSelected = ((initHour * 60f + initMinut + totalTime!! /*min*/ + travelTime/*min*/) -  appointment?.initHourSelected?.finalHourSelected!! * 60).toInt()
        interactor.setSchedule(appointment!!, observations, fragment?.fragmentContext!!)
    }

    override fun loadTime() {
        try {
            var total = 0
            var cost = 0
            for (category in appointment!!.selectedCategory) {
                // Each category's time string is parsed as a float and truncated, then multiplied
                // by its quantity cant. For example, "30.0" with cant 2 adds 60 minutes.
                total = total + category.time!!.toFloat().toInt() * category.cant
                // homePrice is used only when appointmentType is true and homePrice is positive;
                // every other case falls back to price, and both are multiplied by cant.
                cost = cost + if (appointment!!.appointmentType!! && category.homePrice != null && category.homePrice!! > 0) category.homePrice!!  * category.cant else category.price * category.cant
            }
            appointment?.totalTime = total
            val hour = total / 60
            val min = total - hour * 60
            // Padding happens only for zero, so 120 minutes shows "2" and "00", while 125 minutes
            // shows "2" and "5".
            val sMin = if (min == 0) "0$min" else min.toString()
            fragment?.loadHour(hour.toString(), sMin)
            fragment?.loadCost(cost)
        } catch (e: Exception){
            // A null category time, an unparsable number or a null appointmentType anywhere above
            // ends here in the generic error dialog.
            showErrorDialog()
        }
    }

    override fun loadDataAdapterMinut(hourSelected: Int) {
        try {
            // Both schedule dates must hold the hour at characters 11–12 and the minutes at 14–15;
            // a shorter or non-numeric string throws and lands in the catch.
            val hourB = appointment?.selectedManagerAppointment?.scheduleDateB!!.substring(11, 13).toInt()
            val hourA = appointment?.selectedManagerAppointment?.scheduleDateA!!.substring(11, 13).toInt()
            val minutB = appointment?.selectedManagerAppointment?.scheduleDateB!!.substring(14, 16).toInt()
            var minutA = appointment?.selectedManagerAppointment?.scheduleDateA!!.substring(14, 16).toInt()
            // Default for an hour strictly between the window's start and end: six entries, "0"
            // through "50".
            var min = Array(6) { "${it * 10}" }
            if(hourSelected == hourB && hourSelected == hourA){
                // When start and end fall in the same hour, the count is the minute gap divided by
                // 10, at least 1. For example, 10:15 to 10:45 gives 3 entries starting at
                // roundUp(15)=20: "20", "30", "40".
                val count = if ((minutB - minutA) / 10 != 0) (minutB - minutA) / 10 else 1
                min = Array (count){"${ roundUp(minutA) + it * 10 }"}
            } else if (hourSelected == hourB) {
                // In the end hour the list runs from 0 in steps of 10 for minutB/10 entries. For
                // example, an end of 14:35 gives "0", "10", "20"; when minutB is under 10, a
                // single "0" is offered.
                min = Array ((if ((minutB)/10 == 0) 10 else minutB)/10 ){"${it * 10}"}
            } else if (hourSelected == hourA) {
                // In the start hour the list runs from minutA rounded up to the end of the hour.
                // For example, 9:25 gives 35/10 = 3 entries: "30", "40", "50".
                var count = 1
                if ((60 - minutA) / 10 == 0) {
                    // A start minute above 50 would give a count of 0. Stepping back 10 keeps one
                    // entry instead: 55 becomes 45, which rounds up to "50".
                    minutA -= 10
                } else {
                    count = (60 - minutA) / 10
                }
                min = Array (count){ "${roundUp(minutA) + it * 10}" }
            }
            fragment!!.loadAdapterMinut(min)
        }catch (e: Exception){
            showErrorDialog()
        }

    }

    // Rounds up to the next multiple of 10: 15 becomes 20, 20 stays 20 and 0 stays 0.
    private fun roundUp(n: Int) = ((n + 9) / 10) * 10

    override fun loadDataAdapterHour() {
        val init = appointment?.selectedManagerAppointment?.scheduleDateA!!.substring(11, 13).toInt()
        val end = appointment?.selectedManagerAppointment?.scheduleDateB!!.substring(11, 13).toInt()
        // Hours are listed inclusively from the start hour to the end hour. For example, 9 to 14
        // yields six entries, "9" through "14".
        fragment!!.loadAdapterHour(Array(end - init + 1) { "${init + it}" })
    }

    // With no connection, the spinner is hidden, OfflineActivity is opened and the booking screen
    // is closed.
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as AppointmentActivity)
                .startActivity(Intent(fragment?.fragmentContext as AppointmentActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as AppointmentActivity)
                .finish()
    }

    // The dialog texts and the accept action both depend on appointmentType. When it is true,
    // accepting goes to goToPayment with the same total; otherwise accepting returns to
    // HomeActivity and finishes.
    override fun setScheduleSuccessful(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>, total: Int) {
        val title = if(appointment?.appointmentType!!) fragment?.resources?.getString(R.string.pay)!!
        else fragment?.resources?.getString(R.string.accept)!!
        val desc: String =
            if(appointment?.appointmentType!!) fragment?.resources?.getString(R.string.appointment_home_successful)!!
            else  fragment?.resources?.getString(R.string.appointment_sede_successful)!!
        val titleTwo =
            if(appointment?.appointmentType!!) fragment?.resources?.getString(R.string.scheduled_appointment_home)!!
            else  fragment?.resources?.getString(R.string.scheduled_appointment_sede)!!

        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogAppointmentMake(titleTwo,desc, title,
            appointment!!, object: CustomDialogAppointmentMakeEvent {
                override fun onAccept() {
                    if(appointment?.appointmentType!!){
                        goToPayment(data, total)
                    } else {
                        (fragment?.fragmentContext as AppointmentActivity).
                                startActivity(Intent(fragment?.fragmentContext as AppointmentActivity,
                                        HomeActivity::class.java))
                        (fragment?.fragmentContext as AppointmentActivity).finish()
                    }
                }
            })
        fragment!!.stopSpinner()
    }

    // The wallet balance is read from GlobalsVar.globalBalanceResponse.freeValue and truncated to
    // an int. If it covers the total, the appointment is paid directly; otherwise
    // PaymentMethodsActivity takes over.
    override fun goToPayment(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>,total: Int) {
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogSummaryWallet(
            GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt(), total ,
            object : CustomDialogSummaryWalletEvent {
                override fun onAccept() {
                    if(GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt() >= total){
                        // Needs scheduleId from the schedule response; a null id throws here.
                        paymentAppointment(total, data.data?.scheduleId!!)
                    } else {
                        // A negative balance is passed on as 0. For example, a balance of 30
                        // against a total of 50 sends freeValue 30 and total 50.
                        val free = if(GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt() > 0) GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt() else 0
                        (fragment?.fragmentContext as AppointmentActivity).finish()
                        (fragment?.fragmentContext as AppointmentActivity).
                                startActivity(Intent(
                                        fragment?.fragmentContext as AppointmentActivity,
                                        PaymentMethodsActivity::class.java)
                                        .putExtra("from", "AppointmentActivity")
                                        .putExtra("total", total)
                                        .putExtra("freeValue", free)
                                        .putExtra("idAppointment", data.data?.scheduleId as Serializable?)
                                        .putExtra("isPaymentAppointment", true))
                    }
                }
            })
    }

    // The spinner stays up until paymentAppointmentSuccessful or paymentAppointmentFailure stops
    // it.
    override fun paymentAppointment(value: Int, idAppointment: Int) {
        fragment?.showSpinner()
        interactor.paymentAppointment(value, idAppointment)
    }

    // No spinner is shown here, yet both saveMyInfo callbacks call stopSpinner.
    override fun saveMyInfo(clientData: RequestMyInfo) {
        interactor.saveMyInfo(clientData)
    }

    // The failure dialog has a no-op accept, so the user stays on the form and can retry.
    override fun setScheduleFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).
        showCustomDialogConfirmOneButton(title, message,0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

    // Shared by loadTime, loadDataAdapterMinut and any other parse error; it also stops any
    // running spinner.
    override fun showErrorDialog() {
        (fragment?.fragmentContext as AppointmentActivity).
        showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.logical_error_message,0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
        fragment!!.stopSpinner()
    }

    override fun paymentAppointmentSuccessful(data: ResponsePaymentAppointment) {
        val instance = Calendar.getInstance()
        // Shows the device's current time as the payment time, with the month name in the default
        // locale.
        val dateFormat = SimpleDateFormat("MMMM dd - HH:mm").format(instance.time)
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogThreeTitles(R.string.transaction_approved, R.string.date_hour_payment, dateFormat, "", "", "", "",
                object : CustomDialogThreeTitlesEvent {
                    // Accepting the approval returns to HomeActivity and closes the booking flow.
                    override fun onAccept() {
                        (fragment?.fragmentContext as AppointmentActivity).
                                startActivity(Intent(fragment?.fragmentContext as AppointmentActivity,
                                        HomeActivity::class.java))
                        (fragment?.fragmentContext as AppointmentActivity).finish()
                    }
                })
    }

    override fun paymentAppointmentFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).
        showCustomDialogConfirmOneButton(title, message,0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

    // The balance list is not read here; success only stops the spinner and fills the form through
    // init().
    override fun getBalanceSuccessful(data: List<ResponseWalletBalance>) {
        fragment?.stopSpinner()
        init()
    }

    override fun getBalanceFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).
        showCustomDialogConfirmOneButton(title, message,0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }


    override fun getDocumentTypeListSuccessful(dat: List<ResponseDocGenType>) {
        // The spinner is hidden only when load() showed one, that is, when isConfirSchedulaeInHome
        // is false.
        if(!appointment!!.isConfirSchedulaeInHome){
            fragment!!.spinnerDialog!!.hideSpinner()
        }

        // Uses the base view rather than fragment, so it works with any implementation of the
        // contract's View.
        view?.loadAdapterDocumentsType(dat)
    }

    override fun getDocumentTypeListFailure(title: Any, message: Any) {
        // Unlike the success path, this hides the spinner unconditionally and requires
        // spinnerDialog to be non-null.
        fragment!!.spinnerDialog!!.hideSpinner()
        (fragment?.fragmentContext as AppointmentActivity).
        showCustomDialogConfirmOneButton(title, message,0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

    // Confirms a successful save of the client data with a fixed message and no further action.
    override fun saveMyInfoSuccessful() {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(R.string.wow, R.string.my_information, 0, "","", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

    override fun saveMyInfoFailure(code: Int, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.my_information_error_save,0, "", "", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

}
