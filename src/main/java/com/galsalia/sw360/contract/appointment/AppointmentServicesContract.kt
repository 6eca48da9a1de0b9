/*
 * Defines the contract for the service selection step. The interactor fetches the service list
 * with a Context and returns it through getServicesSuccessful, and the view shows it in an
 * adapter. The presenter advances with a single ResponseServices item.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentServicesContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        val fragmentContext: Context
        fun loadServiceAdapter(data: List<ResponseServices>)

    }

    interface FragmentPresenter {
        var fragment: AppointmentServicesFragment?
        var appointment: AppointmentEntity?
        fun nextStep(item: ResponseServices)

    }

    interface InteractorOutput {
        fun getServicesSuccessful(dat: List<ResponseServices>)
        /**
         * The title and message are typed as Any, as in the other appointment contracts.
         */
        fun getServicesFailure(title: Any, message: Any)
        fun isOnlineFailure()

    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        /**
         * Context is non-null here, like the Context parameters of the other appointment
         * interactors.
         */
        fun getServices(context: Context)
    }
}
