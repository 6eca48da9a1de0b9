/*
 * Manages the priority list on the appointment filter screen. load sets how many priorities exist.
 * init then either re-enables entries of an existing selectedPriority or builds a fresh list, has
 * the fragment draw it, and sets the continue button. Choices leave through the fragment callback
 * as codes 1, 2 and 3. load must run before cleanPriorities, since size is only raised to 4 there.
 */
package com.galsalia.sw360.presenter.appointment

import com.galsalia.sw360.contract.appointment.AppointmentFilterContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentPriorityEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.appointment.AppointmentFilterFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

class AppointmentFilterPresenter : BaseFragmentPresenter<AppointmentFilterContract.View>(), AppointmentFilterContract.FragmentPresenter,
    BaseFragmentIOnBackPressed {

    override var appointment: AppointmentEntity? = null
    private var fragment: AppointmentFilterFragment? = null
    /**
     * Number of entries createPriorities builds: 3 by default, and 4 once load sees
     * appointmentType false.
     */
    var size = 3

    override fun getFragment(): AppointmentFilterFragment? {
        return fragment
    }

    override fun setFragment(fragment: AppointmentFilterFragment?) {
        this.fragment = fragment
    }

    override fun load() {
        setFragment(view as AppointmentFilterFragment)
        if(!appointment!!.appointmentType)
            size = 4

        init()
    }

    private fun init() {

        if(appointment!!.selectedPriority != null) {
            // Enable every priority with options plus the first empty one
            for((index, priority) in appointment!!.selectedPriority!!.withIndex()) {
                if(priority.list_options.isNotEmpty()) {
                    appointment!!.selectedPriority!![index].enabled = true
                }else{
                    appointment!!.selectedPriority!![index].enabled = true
                    // Stopping here leaves later entries unchanged; for example, options on
                    // entries 1 and 2 with 3 and 4 empty enables 1, 2 and 3.
                    break
                }
            }
        }else{
            createPriorities()
        }
        fragment!!.loadAdapter()
        enableContinue()
    }

    private fun createPriorities() {
        appointment!!.selectedPriority = ArrayList()
        // Builds entries numbered 1 to size inclusive; size 4 gives Prioridad 1 to Prioridad 4,
        // each disabled, with an empty option list and a trailing 0.
        for(i in 1 until size + 1) {
            (appointment!!.selectedPriority!! as ArrayList<AppointmentPriorityEntity>).add(AppointmentPriorityEntity(i, "Prioridad $i", false, ArrayList(), 0))
        }
        // Only the first entry starts enabled; init keeps it that way because its option list is
        // empty.
        appointment!!.selectedPriority!![0].enabled = true
    }

    override fun selectPriority(type: Int, name: String) {
        // Type 0 only reports 1; any other type is stored on the appointment, with iam set to 5,
        // before reporting 2.
        if(type != 0) {
            appointment!!.iam = 5
            appointment!!.type_filter = type
            appointment!!.type_name = name
            fragment!!.fragmentCallback.onFragmentSuccess(2)
        }else {
            fragment!!.fragmentCallback.onFragmentSuccess(1)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false for every back press.
        return false
    }

    private fun enableContinue() {

        var noEnable = true

        // Continue is enabled as soon as any priority has options
        for(priority in appointment!!.selectedPriority!!) {
            if(priority.list_options.isNotEmpty()) {
                fragment!!.enabledContinue()
                noEnable = false
                break
            }
        }

        // When no priority holds options, as in a freshly built list, continue is disabled.
        if(noEnable) {
            fragment!!.noEnabledContinue()
        }

    }

    fun cleanPriorities() {
        // Replaces the list with a fresh one; init then finds it non-null, keeps only the first
        // entry enabled, and redraws.
        createPriorities()
        init()
    }

    override fun nextStep() {
        fragment!!.fragmentCallback.onFragmentSuccess(3)
    }

}
