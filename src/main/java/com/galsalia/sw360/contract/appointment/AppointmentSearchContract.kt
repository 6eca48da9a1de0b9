/*
 * Defines the contract for the availability search step. The interactor fetches the agenda for a
 * RequestAgendamate and returns it through getAgendaSuccessful. The presenter can sort the results
 * by date, manager or sede, and passes one entry on with nextStep.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentSearchContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        fun getFragmentContext(): Context
        var onClickFilter: android.view.View.OnClickListener
        fun loadNoCoverage()
        fun loadInHome()
        /**
         * isNear selects which tab the view shows.
         */
        fun loadTab(isNear: Boolean)
        fun backStep()

    }

    interface FragmentPresenter {
        var fragment: AppointmentSearchFragment?
        var appointment: AppointmentEntity?
        fun loadAvailability()
        fun loadAdapterFilterSede(isSedeSelected: Boolean)
        /**
         * Each sort takes asc to choose ascending or descending order.
         */
        fun sortByDate(asc:Boolean)
        fun sortByManager(asc:Boolean)
        fun sortBySede(asc:Boolean)
        fun stepFilter()
        /**
         * Takes one AppointmentManagerAvailabilityEntity rather than the whole
         * ResponseManagerAvailable returned by the agenda call.
         */
        fun nextStep(dat: AppointmentManagerAvailabilityEntity)

    }

    interface InteractorOutput {
        fun getAgendaSuccessful(date: ResponseManagerAvailable)
        fun getAgendaFailure(title: Any, message: Any)
        fun isOnlineFailure()

    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun getAgenda(request: RequestAgendamate, context: Context)
    }
}
