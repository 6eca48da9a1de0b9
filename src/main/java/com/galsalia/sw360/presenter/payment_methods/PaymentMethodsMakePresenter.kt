/*
 * Presenter for the payment step that shows installment choices, sends the payment through the
 * interactor and turns the interactor's replies into dialogs. load() must run first, because it
 * stores the fragment that every later call reaches through `fragment?`. paymentAppointment()
 * reads the shared paymentMethods entity and picks one of two interactor requests based on where
 * the flow started. The interactor then calls back into the *Successful or *Failure methods
 * registered in init, and these show a result dialog whose accept button usually leaves for
 * HomeActivity and finishes the activity.
 */
package com.galsalia.sw360.presenter.payment_methods

import android.content.Intent

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_three_titles.CustomDialogThreeTitlesEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class PaymentMethodsMakePresenter @Inject constructor(
    private val interactor: PaymentMethodsMakeContract.InteractorInput
): BaseFragmentPresenter<PaymentMethodsMakeContract.View>(),
    PaymentMethodsMakeContract.FragmentPresenter,
    PaymentMethodsMakeContract.InteractorOutput{
    /**
     * Stays null until load() runs, so calls made before then do nothing through `fragment?` or
     * throw where `!!` is used.
     */
    private var fragment: PaymentMethodsMakeFragment? = null
    /**
     * Filled by the host; paymentAppointment() uses `!!` on its fields, so a missing value throws
     * NullPointerException instead of sending a partial request.
     */
    override var paymentMethods: PaymentMethodsEntity? = null

    init {
        // Registers this presenter as the callback target, so the interactor's payment results
        // arrive in the methods below.
        interactor.interactorOutput = this
    }

    override fun getFragment() = fragment
    override fun setFragment(fragment: PaymentMethodsMakeFragment?) { this.fragment = fragment }


    override fun load() {
        // Throws ClassCastException if the attached view is not a PaymentMethodsMakeFragment.
        val fragmentView = view as PaymentMethodsMakeFragment
        setFragment(fragmentView)
        // Builds the installment labels "1" to "36": index 0 becomes "1" and index 35 becomes
        // "36".
        fragment?.loadQuote(Array(36) { "${it+1}" })
    }

    override fun paymentAppointment() {
        fragment?.showSpinner()

        // Chooses the request by the flow's origin; any other value, null included, sends no
        // request.
        when (paymentMethods?.auxiliaryVariables?.from) {
            "AppointmentActivity" -> {
                // The first argument is the full total, while the description shows the total
                // minus the wallet amount; for example, 100000 with 20000 from the wallet reads
                // "por valor de 80000". quotesPaymentSelected must be numeric text or toInt()
                // throws NumberFormatException.
                interactor.paymentAppointment(
                        RequestPaymentAppointment(
                                paymentMethods?.totalPaymentAppointment!!,
                                paymentMethods?.cardSelectedPay?.uuid!!,
                                "Pago servicio ${paymentMethods?.idAppointment!!} de cliente ${GlobalsVar.globalMyInfo.documentNum} por valor de ${paymentMethods?.totalPaymentAppointment!! - paymentMethods?.freeWalletValue!!}",
                                paymentMethods?.quotesPaymentSelected!!.toInt(),
                                GlobalsVar.globalMyInfo.idClient,
                                GlobalsVar.globalMyInfo.documentNum.toInt(),
                                paymentMethods?.idAppointment!!,
                                paymentMethods?.freeWalletValue!!,
                                GlobalsVar.globalMyInfo.id,
                        ),
                        fragment?.fragmentContext!!
                )
            }
            "MyAppointmentActivity" -> {
                fragment?.showSpinner()

                // Sends the whole selected card and appointment objects rather than single ids,
                // with the installment count as an Int.
                interactor.paymentAdditionalProducts(
                        paymentMethods?.myAppointmentSelected!!,
                        paymentMethods?.cardSelectedPay!!,
                        paymentMethods?.quotesPaymentSelected!!.toInt(),
                        fragment?.fragmentContext!!
                )
            }
        }

    }

    /**
     * Reports step 1 to the host's fragment callback so the host can move on.
     */
    override fun nextStep() { fragment!!.fragmentCallback.onFragmentSuccess(1) }

    /**
     * Replaces the selected card with a placeholder whose fields are blank, false or 0, then
     * reports the same step code as nextStep().
     */
    override fun changeCard() {
        paymentMethods?.cardSelectedPay = ResponsePostCardList("",
                "",
                "",
                "",
                "",
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                false,
                "",)
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    @Throws(ParseException::class)
    private fun paymentSuccessful(data: ResponsePaymentAppointment) {
        // Only the exact string "SUCCESS" counts as approved; anything else shows the disapproved
        // dialog.
        if (data.orderStatus == "SUCCESS" && data.orderStatus == "SUCCESS") {
            // The detailed receipt needs the card's creation date, the transaction id and the last
            // four digits all non-blank; if any is blank, a generic approval dialog appears
            // instead.
            if (data.cardSource?.creation_date?.isNotBlank() == true && data.transactionUuid.isNotBlank() && data.cardSource!!.last4.isNotBlank()) {
                //Formatear fecha
                val calendarTime = Calendar.getInstance()
                // The pattern holds a literal "-0500" suffix, so a transactionDate with another
                // offset makes parse throw ParseException, which propagates to the caller as
                // declared.
                calendarTime.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-0500", Locale.US).parse(data.transactionDate)!!
                // No locale is given, so the month name follows the device's default locale, for
                // example "March 05 - 14:30".
                val formatter: SimpleDateFormat = SimpleDateFormat("MMMM dd - HH:mm")
                val dateTime = formatter.format(calendarTime.time)

                (fragment?.fragmentContext as PaymentMethodsActivity).showCustomDialogThreeTitles(
                        R.string.transaction_approved,
                        R.string.date_hour_payment,
                        dateTime,
                        R.string.transaction_number,
                        data.transactionUuid,
                        R.string.card_number,
                        data.cardSource!!.last4,
                        object : CustomDialogThreeTitlesEvent {
                            // Finishing the payment activity after starting HomeActivity keeps the
                            // back button from returning to the finished payment.
                            override fun onAccept() {
                                (fragment?.fragmentContext as PaymentMethodsActivity).startActivity(
                                        Intent(fragment?.fragmentContext as PaymentMethodsActivity, HomeActivity::class.java)
                                )
                                (fragment?.fragmentContext as PaymentMethodsActivity).finish()
                            }
                        }
                )
                fragment?.stopSpinner()
            } else {
                (fragment?.fragmentContext as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
                        R.string.transaction_approved,
                        R.string.transaction_apporved_message,
                        onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                            override fun onAccept() {
                                (fragment?.fragmentContext as PaymentMethodsActivity).startActivity(
                                    Intent(fragment?.fragmentContext as PaymentMethodsActivity, HomeActivity::class.java)
                                )
                                (fragment?.fragmentContext as PaymentMethodsActivity).finish()
                            }

                        }
                )
                fragment?.stopSpinner()
            }
        } else {
            (fragment?.fragmentContext as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
                    R.string.transaction_disapproved,
                    R.string.transaction_disapproved_message,
                    onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                        override fun onAccept() {
                            (fragment?.fragmentContext as PaymentMethodsActivity).startActivity(
                                Intent(fragment?.fragmentContext as PaymentMethodsActivity, HomeActivity::class.java)
                            )
                            (fragment?.fragmentContext as PaymentMethodsActivity).finish()
                        }

                    }
            )
        }
    }

    /**
     * Hides the spinner through spinnerDialog directly, then replaces the payment screen with
     * OfflineActivity.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as PaymentMethodsActivity).startActivity(
            Intent(fragment?.fragmentContext as PaymentMethodsActivity, OfflineActivity::class.java)
        )
        (fragment?.fragmentContext as PaymentMethodsActivity).finish()
    }

    @Throws(ParseException::class)
    override fun paymentAppointmentSuccessful(data: ResponsePaymentAppointment) {
        // The approved branches already stop the spinner; the call below also covers the
        // disapproved branch, which does not.
        paymentSuccessful(data)
        fragment?.stopSpinner()
    }

    /**
     * Title and message come from the interactor untyped and go straight into the dialog;
     * accepting leaves for HomeActivity.
     */
    override fun paymentAppointmentFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                override fun onAccept() {
                    (fragment?.fragmentContext as PaymentMethodsActivity).startActivity(
                        Intent(fragment?.fragmentContext as PaymentMethodsActivity, HomeActivity::class.java)
                    )
                    (fragment?.fragmentContext as PaymentMethodsActivity).finish()
                }

            }
        )
    }

    @Throws(ParseException::class)
    override fun paymentAdditionalProductsSuccessful(data: ResponsePaymentAppointment) {
        paymentSuccessful(data)
        fragment?.stopSpinner()
    }

    /**
     * Unlike the appointment failure, this dialog does not navigate away.
     */
    override fun paymentAdditionalProductsFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as PaymentMethodsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                // Accepting only closes the dialog, so the user stays on this screen with the same
                // selections.
                override fun onAccept() {}
            }
        )
    }
}
