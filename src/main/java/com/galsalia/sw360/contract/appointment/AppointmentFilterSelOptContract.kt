/*
 * Defines the contract for the filter option step. Unlike the neighbouring filter contracts, the
 * presenter exposes the fragment as a var property rather than getter and setter methods. Neither
 * interactor interface declares members.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentFilterSelOptContract {

    interface View: BaseView {
        fun getFragmentContext(): Context
    }

    interface FragmentPresenter {
        var fragment: AppointmentFilterSelOptFragment?
        var appointment: AppointmentEntity?
    }

    interface InteractorOutput {
    }

    interface InteractorInput {
    }
}
