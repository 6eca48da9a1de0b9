/*
 * Declares the contract for an appointment's bill. The presenter's loadBill passes a RequestBill
 * to the interactor, which returns the bill as a String or fails with a title and message. The
 * view loads that String and can download a PDF or open the app settings.
 */
package com.galsalia.sw360.contract.my_appointments

import android.content.Context

import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment

interface MyAppointmentsBillContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun getBill(request: RequestBill, context: Context)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        fun getBillSuccessful(data: String)

        fun getBillFailure(title:Any, message:Any)

    }

    interface FragmentPresenter
    {

        var fragment:MyAppointmentsBillFragment?

        var myAppointment: MyAppointmentsEntity?

        fun loadBill(request: RequestBill)

    }

    interface View : BaseView
    {

        fun downloadPdf()

        fun loadBill(data: String)

        // This is a function here, while the other contracts expose a fragmentContext property.
        fun getFragmentContext():Context

        fun showSpinner()

        fun openAppSettings()

        fun stopSpinner()

    }

}
