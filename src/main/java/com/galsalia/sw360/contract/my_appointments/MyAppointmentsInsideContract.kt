/*
 * Declares the contract for one appointment's detail screen. The presenter asks the interactor for
 * the appointment, its categories and its styles, or asks it to cancel, and results return through
 * InteractorOutput. Several callbacks and loadSelectAppointment carry @Throws(ParseException),
 * which only informs Java callers, since Kotlin does not check exceptions. The view shows the
 * appointment, its time, cost, execution status and cancellability, and the payment options.
 */
package com.galsalia.sw360.contract.my_appointments

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_appointments.MyAppointmentsInsideFragment

import java.text.ParseException

interface MyAppointmentsInsideContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun getCategories(sede: Int, context: Context)

        fun getMyAppointments(idAppointment: Int, context: Context)

        // cancelAppointment is overloaded, taking either an Int id or the whole
        // MyAppointmentsData.
        fun cancelAppointment(id:Int, context: Context)
        fun cancelAppointment(data: MyAppointmentsData, context: Context)

        // Takes a MutableList of ids and, unlike the other requests, no Context.
        fun getStyles(id:MutableList<Int>)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        @Throws(ParseException::class)
        fun getMyAppointmentsSuccessful(data: MyAppointmentsData)

        fun getMyAppointmentsFailure(title:Any, message:Any)

        fun cancelAppointmentSuccessful()

        fun cancelAppointmentFailure(title:Any, message:Any)

        @Throws(ParseException::class)
        fun getStylesSuccessful(data: List<ResponseStyle>)

        fun getStylesFailure(title:Any, message:Any)

        @Throws(ParseException::class)
        fun getCategoriesSuccessful(data: List<ResponseCategory>)

        fun getCategoriesFailure(title:Any, message:Any)

        // Besides request results, the output carries a cancelAppointment callback with a message
        // and an inHome flag, a generic message dialog, and hide calls for both payment options.
        // The hide calls match hidePaymentWallet and hidePaymentCreditCard on the View.
        fun cancelAppointment(message:String, inHome:Boolean)

        fun showMessageDialog(title:Any, message:Any)

        fun hidePaymentWallet()

        fun hidePaymentCreditCard()

    }

    interface FragmentPresenter
    {

        var fragment:MyAppointmentsInsideFragment?

        var myAppointment: MyAppointmentsEntity?

        fun cancelAppointment()

        fun goRateUs(data: MyAppointmentsData)

        fun goWhatsAppMessage()

        @Throws(ParseException::class)
        fun loadSelectAppointment()

        fun onMapReady(googleMap:GoogleMap?)

        fun goViewBill()

        fun goViewAddServices()

        fun reloadPressedButton()

    }

    interface View : BaseView
    {

        val fragmentContext:Context

        fun loadSelectAppointment(data:MyAppointmentsData)

        fun loadTime(hourPaid:Int, minutsPaid:Int, hourOwed:Int, minutsOwed:Int)

        fun loadCost(costPaid:Int, costOwed:Int)

        fun showSpinner()

        fun hideHeaderExecutionStatus()

        fun stopSpinner()

        // Cancellability is set through two separate calls rather than one Boolean, while
        // isBeforeDate takes a Boolean.
        fun isCancellable()

        fun isNotCancellable()

        fun isBeforeDate(isBefore:Boolean)

        fun setHeaderExecutionStatus(status:String, hour:String)

        fun showAcceptAdditionalServices(showAcceptButton: Boolean)

        fun hidePaymentCreditCard()

        fun hidePaymentWallet()

    }

}
