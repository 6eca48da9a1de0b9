/*
 * Defines the contract for the appointment filter step. The presenter holds a nullable fragment
 * and appointment, records a priority choice and advances with nextStep. Both interactor
 * interfaces are empty.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentFilterContract {

    interface View: BaseView {
        val fragmentContext: Context
    }

    interface FragmentPresenter {
        fun getFragment(): AppointmentFilterFragment?
        fun setFragment(fragment: AppointmentFilterFragment?)
        var appointment: AppointmentEntity?
        fun nextStep()
        /**
         * The priority is passed both as an Int type and as a display name.
         */
        fun selectPriority(type: Int, name: String)
    }

    interface InteractorOutput {
    }

    interface InteractorInput {
    }
}
