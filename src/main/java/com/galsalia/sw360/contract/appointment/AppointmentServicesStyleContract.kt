/*
 * Defines the contract for choosing nail styles. The interactor loads style options for an id, and
 * the view shows the options and the current selection in two adapters. The presenter adds or
 * removes selected styles, can clear all selections, and advances with nextStep.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentServicesStyleContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        fun getFragmentContext(): Context
        /**
         * cleanSelections tells the view whether to reset the options it has marked while loading
         * the new list.
         */
        fun loadStyleOptionsAdapter(data: List<ResponseStyle>, cleanSelections: Boolean)
        fun loadStyleSelectedAdapter(data: List<ResponseStyle>)

    }

    interface FragmentPresenter {
        var fragment: AppointmentServicesStyleFragment?
        var appointment: AppointmentEntity?
        fun nextStep()
        fun showMessageDialogOneButton(title: String, message: String)
        /**
         * Removal takes both the list position and the style item.
         */
        fun deleteNail(position: Int, data: ResponseStyle)
        fun addNail(data: ResponseStyle)
        fun cleanNailSelections(checked: Boolean)

    }

    interface InteractorOutput {
        fun getStyleSuccessful(data: List<ResponseStyle>)
        fun getStyleFailure(title: Any, message: Any)
        fun isOnlineFailure()

    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun getStyle(id: Int, context: Context)
    }
}
