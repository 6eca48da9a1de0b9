/*
 * Defines the contract for the home confirm step of the appointment flow. The presenter holds the
 * nullable fragment and the AppointmentEntity and sets up the view's listeners, and the view can
 * step back. The interactor output declares no callbacks, so interactorOutput has nothing to
 * deliver.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.view.appointment.AppoinmentHomeConfirmFragment
import com.galsalia.sw360.view.common.BaseView

interface AppoinmentHomeConfirmContract {

    interface View: BaseView {
        val fragmentContext: Context
        fun backStep()

    }

    interface FragmentPresenter {
        fun getFragment(): AppoinmentHomeConfirmFragment?
        fun setFragment(fragment: AppoinmentHomeConfirmFragment?)
        var appointment: AppointmentEntity?
        fun listeners()
    }

    interface InteractorOutput {
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
    }
}
