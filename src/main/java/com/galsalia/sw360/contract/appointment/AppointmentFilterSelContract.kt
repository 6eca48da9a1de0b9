/*
 * Defines the contract for the filter selection step. The view supplies a Context, and the
 * presenter only holds the fragment through a getter and setter pair and the appointment as a
 * nullable property. Neither interactor interface declares members.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentFilterSelContract {

    interface View: BaseView {
        fun getFragmentContext(): Context
    }

    interface FragmentPresenter {
        fun getFragment(): AppointmentFilterSelFragment?
        fun setFragment(fragment: AppointmentFilterSelFragment?)
        var appointment: AppointmentEntity?
    }

    interface InteractorOutput {
    }

    interface InteractorInput {
    }
}
