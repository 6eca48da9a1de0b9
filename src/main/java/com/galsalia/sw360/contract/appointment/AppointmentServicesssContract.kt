/*
 * Defines the contract for a services step. The presenter receives a list of
 * AppointmentServiceEntity items through loadCheckServices and advances with nextStep. The view
 * only supplies a Context, and neither interactor interface declares members.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentServiceEntity
import com.galsalia.sw360.view.appointment.AppointmentServicesssFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentServicesssContract {

    interface View: BaseView {
        fun getFragmentContext(): Context
    }

    interface FragmentPresenter {
        var fragment: AppointmentServicesssFragment?
        var appointment: AppointmentEntity?
        fun nextStep()
        fun loadCheckServices(dat: List<AppointmentServiceEntity>)

    }

    interface InteractorOutput {
    }

    interface InteractorInput {
    }
}
