/*
 * Declares the contract for reviewing an appointment's added services. The interactor loads an
 * appointment by id and denies one product or several. It reports each result through
 * InteractorOutput, either with MyAppointmentsData or GenericResponseStatus or with a title and
 * message on failure. The view loads the additional services, the paid and owed time, and the paid
 * and owed cost.
 */
package com.galsalia.sw360.contract.my_appointments

import android.content.Context

import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseAppointmentProduct
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment

interface MyAppointmentsAddServicesContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun getMyAppointments(idAppointment: Int, context: Context)

        // Denying one product needs three Int ids, while denyProducts takes only a list of product
        // ids.
        fun denyProduct(managerScheduleProducts: Int, managerScheduleId:Int, productId: Int, context: Context)

        fun denyProducts(productId: List<Int>, context: Context)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        fun getMyAppointmentsSuccessful(data: MyAppointmentsData)

        fun getMyAppointmentsFailure(title:Any, message:Any)

        fun denyProductSuccessful(data: GenericResponseStatus)
        fun denyProductFailure(title:Any, message:Any)

        fun denyProductsSuccessful(data: GenericResponseStatus)
        fun denyProductsFailure(title:Any, message:Any)

    }

    interface FragmentPresenter
    {

        var fragment:MyAppointmentsAddServicesFragment?
        var myAppointment: MyAppointmentsEntity?

        fun denyProduct(data: ResponseAppointmentProduct)

        fun denyProducts()

        fun aceptServices()

        fun goWhatsAppMessage()

    }

    interface View : BaseView
    {
        val fragmentContext:Context

        fun loadAdditionalServices()

        // Time is split into hours and minutes for both the paid part and the owed part. Cost is
        // passed as two Int values, paid and owed.
        fun loadTime(hourPaid:Int, minutsPaid:Int, hourOwed:Int, minutsOwed:Int)

        fun loadCost(costPaid:Int, costOwed:Int)

        fun showSpinner()

        fun stopSpinner()

    }

}
