/*
 * Declares the outer appointments presenter and a view that supplies a Context.
 */
package com.galsalia.sw360.contract.my_appointments

import android.content.Context

import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.view.common.BaseView

interface MyAppointmentsContract
{

    // One presenter creates all four appointment fragments and holds one
    // MyAppointmentsEntity.
    interface Presenter
    {

        fun onCreateMyAppointmentsMainFragment()
        fun onCreateMyAppointmentsInsideFragment()
        fun onCreateMyAppointmentsAddServicesFragment()
        fun onCreateMyAppointmentsBillFragment()

        // This is non-null, unlike the nullable myAppointment the fragment presenters hold.
        var myAppointments: MyAppointmentsEntity

    }

    interface View : BaseView
    {

        val context:Context

    }

}
