/*
 * Presenter for the services step of an appointment. load binds the fragment from the attached
 * view. loadCheckServices flags entries already present in appointment.selectedServices. nextStep
 * hands the appointment to the fragment callback only when at least one service is selected.
 */
package com.galsalia.sw360.presenter.appointment

import com.galsalia.sw360.contract.appointment.AppointmentServicesssContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentServiceEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.appointment.AppointmentServicesssFragment

class AppointmentServicesssPresenter: BaseFragmentPresenter<AppointmentServicesssContract.View>(), AppointmentServicesssContract.FragmentPresenter {

    override var fragment: AppointmentServicesssFragment? = null
    override var appointment: AppointmentEntity? = null

    override fun load() {
        fragment = view as AppointmentServicesssFragment
    }

    override fun nextStep() {
        // A null or empty selection leaves the step unchanged, with no message.
        if (appointment!!.selectedServices != null && appointment!!.selectedServices!!.size > 0) {
            fragment!!.fragmentCallback.onFragmentSuccess(appointment)
        }
    }

    override fun loadCheckServices(dat: List<AppointmentServiceEntity>) {
        if (appointment!!.selectedServices != null) {
            for (item in appointment!!.selectedServices!!) {
                // Marks only the first entry with a matching id, changes dat in place, and skips
                // ids that dat lacks.
                dat.firstOrNull { it.id == item.id }?.select = true
            }
        }
    }
}
