/*
 * Presenter for the detail screen of one appointment. It asks the interactor to fetch the
 * appointment, and on success it replaces the selected data and fills the view. It then sums
 * duration and cost, and works out from dates and execution status whether the cancel, bill and
 * rate-us controls show. The interactor answers through the InteractorOutput callbacks, which this
 * class registers on itself when built. myAppointment must already hold a selected appointment
 * before load runs. Failures stop the spinner and show a one-button dialog on the host, reached by
 * casting fragmentContext to MyAppointmentsActivity.
 */
package com.galsalia.sw360.presenter.my_appointments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.maps.GoogleMap
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Acts both as the fragment's presenter and as the interactor's output, so requests go out through
 * interactor and results come back into the override callbacks below.
 */
class MyAppointmentsInsidePresenter @Inject constructor(
    private val interactor: MyAppointmentsInsideContract.InteractorInput
) : BaseFragmentPresenter<MyAppointmentsInsideContract.View>(), MyAppointmentsInsideContract.FragmentPresenter,
    MyAppointmentsInsideContract.InteractorOutput {

    /**
     * State Vars
     */
    override var fragment: MyAppointmentsInsideFragment? = null
    /**
     * getMyAppointmentsSuccessful overwrites myAppointmentSelected on this object. If
     * myAppointment itself is null, that assignment is skipped and the later !! dereferences
     * throw.
     */
    override var myAppointment: MyAppointmentsEntity? = null
    /**
     * Counts successful category and style callbacks. checkService acts only when the count is
     * exactly 2 and both lists are non-empty, and nothing here resets it.
     */
    private var checkResponse = 0
    private var ZOOM_LEVEL = 17f
    private var categories: List<ResponseCategory> = ArrayList()
    private var styles: List<ResponseStyle> = ArrayList()

    /**
     * Must run at construction so that every result from the interactor reaches this presenter.
     */
    init {
        interactor.interactorOutput = this
    }

    /**
     * Load Fragment
     */
    override fun load() {
        // The attached view is cast to the concrete fragment, which throws ClassCastException if
        // any other View implementation is attached.
        fragment = view as MyAppointmentsInsideFragment
        fragment?.showSpinner()
        // Fetches the appointment by its idDate. The result arrives in getMyAppointmentsSuccessful
        // or getMyAppointmentsFailure. A null selected appointment or context throws here.
        interactor.getMyAppointments(myAppointment?.myAppointmentSelected!!.idDate, fragment?.fragmentContext!!)
    }

    /**
     * Set the appointment time and cost
     */
    private fun loadTimeAndCost() {
        // Products whose descriptionType equals the additional_product_deny string are skipped.
        // Those equal to additional_product go into the additional totals, and every other product
        // goes into the base totals. Duration is multiplied by amount, and total is truncated with
        // toInt.
        try {
            var minutes = 0
            var additionalMinutes = 0
            var cost = 0
            var additionalCost = 0
            myAppointment!!.myAppointmentSelected!!.products?.let {
                it.forEach { product ->
                    if (product.descriptionType != fragment?.resources?.getString(R.string.additional_product_deny)) {
                        if (product.descriptionType != fragment?.resources?.getString(R.string.additional_product)) {
                            // Example: a 45-minute product with amount 2 adds 90 minutes. A second
                            // 45-minute product with amount 1 brings minutes to 135.
                            minutes += (product.productDuration * product.amount.toInt())
                            cost += (product.total).toInt()
                        } else {
                            additionalMinutes += (product.productDuration * product.amount.toInt())
                            additionalCost += (product.total).toInt()
                        }
                    }
                }
            }
            // Splits minutes into hours and remainder: 135 gives 2 hours, and 135 - 120 = 15
            // minutes are passed as the minute part.
            val hours = minutes / 60
            val additionalHours = additionalMinutes / 60
            fragment!!.loadTime(
                hours,
                minutes - (hours * 60),
                additionalHours,
                additionalMinutes - (additionalHours * 60)
            )
            // Any exception in this method, such as a null selected appointment, is caught below
            // and shown as a generic logical-error dialog.
            fragment!!.loadCost(cost, additionalCost)
        } catch (ex: Exception) {
            (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
                R.string.we_are_sorry_title,
                R.string.logical_error_message,
                onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {
                    }
                })
        }
    }

    override fun reloadPressedButton() {
        fragment?.showSpinner()
        interactor.getMyAppointments(myAppointment?.myAppointmentSelected!!.idDate, fragment?.fragmentContext!!)
    }

    /**
     * Load selected appointment to view
     */
    override fun loadSelectAppointment() {
        // Pushes the selected data to the view. Only in-home appointments get the execution-status
        // header.
        fragment?.loadSelectAppointment(myAppointment!!.myAppointmentSelected!!)
        if (myAppointment!!.myAppointmentSelected!!.inHome) {
            setHeaderExecutionStatus()
        }

        val cal2 = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // SimpleDateFormat.parse reads only the leading yyyy-MM-dd of dateComplete and ignores the
        // rest, so cal2 holds midnight of the scheduled day.
        val scheduledDate = sdf2.parse(myAppointment!!.myAppointmentSelected!!.dateComplete)
        cal2.time = scheduledDate
        val cancelledTypeAppointments =
            AppUtils().isCancelledTypeAppointment(myAppointment!!.myAppointmentSelected!!.scheduleTypeId!!)

        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Formatting today and parsing it back drops the time of day, so the equality test below
        // compares whole days only.
        val currentDate = sdf.parse(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
        cal.time = currentDate
        // A null product list counts as having no additional product. Note that
        // loadSelectAppointment has no catch of its own.
        if (myAppointment!!.myAppointmentSelected!!.products?.any { it.type == 2 } == true && // Booked additional product
            cal2.time == cal.time && // Is today's date
            !cancelledTypeAppointments // Is Not cancelled
        ) {
            // Accept-additional-services shows only for a product of type 2 on an appointment
            // scheduled today whose schedule type is not a cancelled type.
            fragment?.showAcceptAdditionalServices(true)
        } else {
            fragment?.showAcceptAdditionalServices(false)
        }

        fragment?.stopSpinner()
    }

    /**
     * An empty execution list hides the header. A null list throws on the !! and is caught below,
     * which also hides the header.
     */
    private fun setHeaderExecutionStatus() {
        try {
            fragment?.let {
                val listExecutionAppointment =
                    myAppointment?.myAppointmentSelected?.executiondAppointment!!
                if (listExecutionAppointment.isEmpty()) {
                    it.hideHeaderExecutionStatus()
                    return@let
                }
                if (listExecutionAppointment.any { it.excuted == 1 }) {
                    // The last entry with excuted == 1 supplies the status text and the displayed
                    // time.
                    val processStatusDescription = listExecutionAppointment.last { it.excuted == 1 }
                    // registerDate characters 11 to 13 are read as the hour and moved back 5
                    // hours, wrapping modulo 24, with characters 13 to 16 appended unchanged. For
                    // example, hour "03" with ":20" gives (3 - 5 + 24) % 24 = 22, so "22:20". The
                    // result is not zero-padded: hour 09 becomes "4".
                    it.setHeaderExecutionStatus(
                        processStatusDescription.processStatusDescription,
                        ((processStatusDescription.registerDate?.substring(11, 13)!!
                            .toInt() - 5 + 24) % 24).toString() + processStatusDescription.registerDate?.substring(13, 16)
                    )
                    return@let
                } else {
                    // No step executed yet. Schedule types 21 and 22 show the in-management text,
                    // cancelled == 1 shows cancelled, and anything else shows pending.
                    when (myAppointment?.myAppointmentSelected!!.scheduleTypeId) {
                        21, 22 -> it.setHeaderExecutionStatus(it.resources.getString(R.string.in_management), "")

                        else -> {
                            if (myAppointment?.myAppointmentSelected!!.cancelled == 1) {
                                it.setHeaderExecutionStatus(it.resources.getString(R.string.cancelled), "")
                            } else {
                                it.setHeaderExecutionStatus(it.resources.getString(R.string.pending), "")
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while building the header, including substring or toInt on a short or
            // malformed registerDate, hides the header instead of failing the screen.
            fragment?.hideHeaderExecutionStatus()
            ex.printStackTrace()
        }
    }

    /**
     * Check all service data
     */
    private fun checkService() {
        // Runs after each categories or styles success and redraws only once both responses have
        // arrived with data. An empty list from either call means it never redraws.
        if (checkResponse == 2 && categories.isNotEmpty() && styles.isNotEmpty()) {
            myAppointment!!.myAppointmentSelected!!.products?.forEach {
            }
            loadSelectAppointment()
            loadTimeAndCost()
            fragment?.stopSpinner()
        }
    }

    /**
     * Load callback in fragments of additional services
     */
    override fun goViewAddServices() {
        // Hands navigation to the host through the fragment callback with code 2. goViewBill uses
        // code 3, and a confirmed cancellation uses code 1.
        fragment?.fragmentCallback?.onFragmentSuccess(2)
    }

    /**
     * Load callback in fragments of bill
     */
    override fun goViewBill() {
        fragment?.fragmentCallback?.onFragmentSuccess(3)
    }

    /**
     * Redirect to chat
     */
    override fun goWhatsAppMessage() {
        // The chat URL is the whatsapp_url string followed directly by the contact_center_number
        // string.
        val chatNumber = fragment?.resources?.getString(R.string.contact_center_number)
        val chatUrl = "${fragment?.resources?.getString(R.string.whatsapp_url)}$chatNumber"
        try {
            val waIntent = Intent(Intent.ACTION_VIEW)
            // Restricting the intent to the com.whatsapp package means startActivity throws
            // ActivityNotFoundException when that app is absent. The catch below turns that into
            // the not-installed dialog.
            waIntent.setPackage("com.whatsapp")
            waIntent.data = Uri.parse(chatUrl)
            (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(waIntent)
        } catch (exNoInstalledApp: ActivityNotFoundException) {
            (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
                R.string.please,
                R.string.whatsapp_no_installed,
                onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {
                    }
                })
            exNoInstalledApp.printStackTrace()
        }
    }

    /**
     * Redirect to rate us
     */
    override fun goRateUs(data: MyAppointmentsData) {
        // The appointment travels as the "myAppointmentSelected" extra, and "from" marks the
        // caller. The activity finishes after starting the rate-us screen, so back does not return
        // here.
        val mIntent = Intent(fragment?.fragmentContext as MyAppointmentsActivity, RateUsActivity::class.java)
        mIntent.putExtra("myAppointmentSelected", data)
        mIntent.putExtra("from", "MyAppointmentsActivity")
        (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(mIntent)
        (fragment?.fragmentContext as MyAppointmentsActivity).finish()
    }

    /**
     * Cancel appointment
     */
    override fun cancelAppointment() {
        // Passes the whole selected appointment to the interactor. The overload taking a message
        // and an inHome flag shows the user's confirmation step.
        interactor.cancelAppointment(myAppointment?.myAppointmentSelected!!, fragment?.fragmentContext!!)
    }

    /**
     * Cancel appointment callback
     */
    override fun cancelAppointment(message: String, inHome: Boolean) {
        // In-home appointments get a dialog with the cancellation-policy URL and extra confirm
        // text. Otherwise a plain cancellable dialog is shown. In both cases, accepting shows the
        // spinner and cancels by idDate, and declining does nothing.
        if (inHome) {
            (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirm(
                R.string.please,
                message,
                1,
                fragment?.fragmentContext?.resources?.getString(R.string.super_wow_url_cancelation_politics)!!,
                R.string.cancel_appointment_home_confirm,
                true,
                object : CustomDialogConfirmEvent {
                    override fun onAccept() {
                        fragment?.showSpinner()
                        // The outcome comes back in cancelAppointmentSuccessful or
                        // cancelAppointmentFailure.
                        interactor.cancelAppointment(
                            myAppointment?.myAppointmentSelected?.idDate!!,
                            fragment?.fragmentContext!!
                        )
                    }

                    override fun onCancel() {
                    }
                })

        } else {
            (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirm(
                R.string.please,
                message,
                cancellable = true,
                onAcceptEvent = object : CustomDialogConfirmEvent {
                    override fun onAccept() {
                        fragment?.showSpinner()
                        interactor.cancelAppointment(
                            myAppointment?.myAppointmentSelected?.idDate!!,
                            fragment?.fragmentContext!!
                        )
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Show message dialog
     */
    override fun showMessageDialog(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
    }

    /**
     * Is online failure
     */
    override fun isOnlineFailure() {
        // Connectivity loss replaces the current activity with OfflineActivity, finishing
        // MyAppointmentsActivity.
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(
            Intent(
                (fragment?.fragmentContext as MyAppointmentsActivity),
                OfflineActivity::class.java
            )
        )
        (fragment?.fragmentContext as MyAppointmentsActivity).finish()
    }

    /**
     * Hide Payment Credit Card
     */
    override fun hidePaymentCreditCard() {
        fragment?.hidePaymentCreditCard()
    }

    /**
     * Hide Payment Wallet
     */
    override fun hidePaymentWallet() {
        fragment?.hidePaymentWallet()
    }

    /**
     * Get categories successful
     */
    override fun getCategoriesSuccessful(data: List<ResponseCategory>) {
        // The counter is bumped before the list is stored, but checkService only reads them after
        // both are set.
        checkResponse++
        categories = data
        checkService()
    }

    /**
     * Get categories failure
     */
    override fun getCategoriesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
    }

    /**
     * Get styles successful
     */
    override fun getStylesSuccessful(data: List<ResponseStyle>) {
        checkResponse++
        styles = data
        checkService()
    }

    /**
     * Get styles failure
     */
    override fun getStylesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
    }

    /**
     * Cancel appointment successful
     */
    override fun cancelAppointmentSuccessful() {
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            R.string.wow,
            R.string.cancel_appointment_successful,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    // The host is told about the cancellation only after the user dismisses the
                    // success dialog.
                    fragment?.fragmentCallback?.onFragmentSuccess(1)
                }
            })
        // The spinner stops as soon as the dialog is shown, not on accept.
        fragment!!.stopSpinner()
    }

    /**
     * Cancel appointment failure
     */
    override fun cancelAppointmentFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
    }

    /**
     * Get my appointments successful
     */
    override fun getMyAppointmentsSuccessful(data: MyAppointmentsData) {
        // Pads a one-digit hour: "7:30" has length 4 with ':' at index 1 and becomes "07:30". This
        // lets the later "HH:mm" parse accept it.
        if (data.hour.trim().toString().length == 4) { //07:30 = 5
            if (data.hour[1] == ':') {
                data.hour = "0${data.hour}"
            }
        }
        // Replaces the stored appointment so that loadSelectAppointment and loadTimeAndCost read
        // the fresh data.
        myAppointment?.myAppointmentSelected = data
        fragment?.showSpinner()
        loadSelectAppointment()
        loadTimeAndCost()
        try {
            val cal = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val currentDate = sdf.parse(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
            val cal2 = Calendar.getInstance()
            val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val scheduledDate = sdf2.parse(data.dateComplete)
            cal2.time = scheduledDate
            // Taken from the last executed step, and 0 when no step has excuted == 1 or the list
            // is null.
            var processStatusId = 0
            if(data.executiondAppointment?.any { it.excuted == 1 } == true) {
                val executionAppointment = data.executiondAppointment?.last { it.excuted == 1 }
                processStatusId = executionAppointment?.processStatusId ?: 0
            }
            // isBeforeDate(false) only when the scheduled day is today or later and
            // processStatusId is below 5. For example, today with status 4 gives false, while
            // today with status 5 or any past day gives true.
            if (!cal2.time.before(currentDate) && processStatusId < 5) {
                fragment?.isBeforeDate(false)
            } else {
                fragment?.isBeforeDate(true)
            }
            // Cancelling is blocked for cancelled schedule types, status 3 or higher, or a past
            // date. Only in that case can the bill button show, and only when idBill is present.
            // Cancellable appointments always hide it.
            if (AppUtils().isCancelledTypeAppointment(data.scheduleTypeId) || processStatusId >= 3 || cal2.time.before(
                    currentDate
                )
            ) {
                fragment?.isNotCancellable()
                if (data.idBill != null) {
                    fragment?.requireView()
                        ?.findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlBtnBill)!!.visibility = View.VISIBLE
                } else {
                    fragment?.requireView()?.findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlBtnBill)!!.visibility =
                        View.GONE
                }
            } else {
                fragment?.isCancellable()

                fragment?.requireView()
                    ?.findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlBtnBill)!!.visibility = View.GONE
            }

            //Show icon rate us
            if (data.dateComplete != null) {
                // This pattern needs the full "yyyy-MM-dd HH:mm:ss.SSSSSS" shape with six fraction
                // digits. Any other shape throws DateTimeParseException, which the catch below
                // reports as a server error.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
                val currentDateX = LocalDate.now()
                val dateComplete =
                    LocalDate.parse(data.dateComplete, formatter)

                // Past appointments always show the rate-us icon. For today or later, the
                // execution list decides.
                if (dateComplete.isEqual(currentDateX) || dateComplete.isAfter(currentDateX)) {
                    // A non-empty list whose last entry has excuted other than 0 shows the icon,
                    // regardless of whether that entry is the last executed one.
                    if (data.executiondAppointment != null && (data.executiondAppointment!!.isNotEmpty() && data.executiondAppointment!![data.executiondAppointment!!.size - 1].excuted != 0)) {
                        fragment!!.requireView()
                            .findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).visibility = View.VISIBLE
                    } else {
                        // With no execution list, the icon shows only on the appointment day and
                        // after its hour. On that day before the hour, its visibility is left as
                        // it was.
                        if (data.executiondAppointment == null) {
                            val formatterX = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
                            if (LocalDate.now() == LocalDate.parse(data.dateComplete, formatterX)) {
                                val currentTime = LocalTime.now()
                                val formatterY = DateTimeFormatter.ofPattern("HH:mm")
                                val appointmentHour =
                                    LocalTime.parse(data.hour.trim().toString(), formatterY)
                                if (currentTime.isAfter(appointmentHour)) {
                                    fragment!!.requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                fragment!!.requireView()
                                    .findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).visibility =
                                    View.INVISIBLE
                            }
                        } else {
                            // A non-null list that is empty, or whose last entry has excuted == 0,
                            // hides the icon.
                            fragment!!.requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).visibility =
                                View.INVISIBLE
                        }
                    }
                } else {
                    fragment!!.requireView()
                        .findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).visibility = View.VISIBLE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception in the visibility logic, including the !! view lookups or date
            // parsing, ends in the generic server-error dialog.
            getMyAppointmentsFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
        }
    }

    /**
     * Get my appointments failure
     */
    override fun getMyAppointmentsFailure(title: Any, message: Any) {
        // Shared failure path: stops the spinner and shows the given title and message, which may
        // be resource ids or text, with a no-op accept.
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
    }

    /**
     * On Map Ready
     */
    override fun onMapReady(googleMap: GoogleMap?) {
    }

}
