/*
 * Defines the activity-level contract for the appointment flow. The presenter creates each step's
 * fragment through one method per screen and keeps a non-null AppointmentEntity. Each step's
 * fragment presenter declares its own nullable appointment property instead.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.view.common.BaseView

interface AppointmentContract {

    interface View: BaseView {
        fun getContext(): Context
    }

    interface Presenter {
        var appointment: AppointmentEntity
        fun onCreateAppointmentMainFragment()
        fun oncreateAppointmentSearch()
        fun oncreateAppointmentMake()
        fun oncreateAppointmentFilter()
        fun oncreateAppointmentFilterSel()
        fun oncreateAppointmentFilterSelOpt()
        fun onCreateAppointmentHomeConfirmFragment()
        fun onCreateAppointmentServices()
        fun onCreateAppointmentServicesCategory()
        fun onCreateAppointmentServicesStyle()
    }
}
