/*
 * Defines the contract for the step that books the appointment. The view fills hour and minute
 * pickers and a document type list, while the presenter saves the client's info, schedules the
 * appointment and handles payment. The interactor reports each call back through InteractorOutput.
 * setScheduleSuccessful delivers the same response and total types that goToPayment takes.
 * paymentAppointment takes a value and an appointment id, and the wallet balance is fetched
 * separately with getBalance.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentMakeContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        val fragmentContext: Context
        fun loadHour(hour: String, min: String)
        fun loadCost(cost: Int)
        fun loadAdapterHour(hour: Array<String>)
        fun loadAdapterMinut(min: Array<String>)
        fun loadService()
        fun backStep()
        fun loadAdapterDocumentsType(dat: List<ResponseDocGenType>)
        fun updateData()

    }

    interface FragmentPresenter {
        var fragment: AppointmentMakeFragment?
        var appointment: AppointmentEntity?
        fun loadTime()
        fun loadDataAdapterHour()
        /**
         * The minute choices are built from the hour value passed in, so this is called after an
         * hour has been selected from the adapter that loadDataAdapterHour fills.
         */
        fun loadDataAdapterMinut(hourSelected: Int)
        fun saveMyInfo(clientData: RequestMyInfo)
        fun saveSchedule(observations: String)
        fun goToPayment(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>, total: Int)
        fun paymentAppointment(value: Int, idAppointment: Int)
    }

    interface InteractorOutput {
        fun setScheduleSuccessful(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>, total: Int)
        fun setScheduleFailure(title: Any, message: Any)
        fun saveMyInfoSuccessful()
        /**
         * Unlike the other failures here, saving client info reports an Int code with the message
         * instead of a title.
         */
        fun saveMyInfoFailure(code: Int, message: Any)
        fun getDocumentTypeListSuccessful(dat: List<ResponseDocGenType>)
        fun getDocumentTypeListFailure(title: Any, message: Any)
        fun paymentAppointmentSuccessful(data: ResponsePaymentAppointment)
        fun paymentAppointmentFailure(title: Any, message: Any)
        fun getBalanceSuccessful(data: List<ResponseWalletBalance>)
        fun getBalanceFailure(title: Any, message: Any)
        fun showErrorDialog()
        fun isOnlineFailure()

    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun setSchedule(data: AppointmentEntity, observations: String?, context: Context)
        fun saveMyInfo(clientData: RequestMyInfo)
        fun getDocumentsType()
        fun paymentAppointment(value: Int, idAppointment: Int)
        fun getBalance()
    }
}
