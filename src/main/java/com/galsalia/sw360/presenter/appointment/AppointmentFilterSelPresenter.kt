/*
 * Builds the list of option entries an appointment can still be given as a priority and hands it
 * to the fragment, or reports completion when every option is already taken. load() binds the
 * fragment from the view and must run before init() or selectPriority(), since both dereference
 * the fragment and the appointment with !!. The chosen option is written into the shared
 * appointment entity, and the fragment callback receives 0 when nothing is left and 1 after a
 * selection.
 */
package com.galsalia.sw360.presenter.appointment

import com.galsalia.sw360.contract.appointment.AppointmentFilterSelContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentPriorityEntity
import com.galsalia.sw360.entity.AppointmentSelectOptionEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.appointment.AppointmentFilterSelFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

class AppointmentFilterSelPresenter : BaseFragmentPresenter<AppointmentFilterSelContract.View>(), AppointmentFilterSelContract.FragmentPresenter, BaseFragmentIOnBackPressed {
    private var fragment: AppointmentFilterSelFragment? = null
    override var appointment: AppointmentEntity? = null

    override fun getFragment(): AppointmentFilterSelFragment? {
        return fragment
    }

    override fun setFragment(fragment: AppointmentFilterSelFragment?) {
        this.fragment = fragment
    }

    override fun load() {
        // The view is cast to the concrete fragment so init() can call loadAdapter. This replaces
        // any fragment passed to setFragment earlier.
        fragment = view as AppointmentFilterSelFragment
        init()
    }

    fun init() {
        val items: java.util.ArrayList<AppointmentSelectOptionEntity> = java.util.ArrayList<AppointmentSelectOptionEntity>()
        // Option 1 is offered only when appointmentType is false.
        if (!appointment!!.appointmentType) items.add(AppointmentSelectOptionEntity(1, "Sede", false, 1, false))
        items.add(AppointmentSelectOptionEntity(2, "Gestora", false, 1, false))
        items.add(AppointmentSelectOptionEntity(3, "Hora", false, 1, false))
        items.add(AppointmentSelectOptionEntity(4, "Fecha", false, 1, false))
        // Keep only the options that have not been chosen as a priority yet
        val newItems: java.util.ArrayList<AppointmentSelectOptionEntity> = java.util.ArrayList<AppointmentSelectOptionEntity>()
        for (type in items) {
            var flag = true
            // selectedPriority must be non-null. For example, if it holds types 2 and 4, only
            // option 3 remains, plus option 1 when it was offered.
            for (priority: AppointmentPriorityEntity in appointment!!.selectedPriority!!) {
                if (type.id == priority.type) {
                    flag = false
                    break
                }
            }
            if (flag) newItems.add(type)
        }
        // With no options left, the callback gets 0 and the adapter is not loaded.
        if (newItems.size > 0) {
            fragment!!.loadAdapter(newItems)
        } else fragment!!.fragmentCallback.onFragmentSuccess(0)
    }

    fun selectPriority(type: Int, title: String) {
        // Type and title are stored on the shared appointment before the callback fires, so the
        // receiver of code 1 can read them.
        appointment!!.type_filter = type
        appointment!!.type_name = title
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
