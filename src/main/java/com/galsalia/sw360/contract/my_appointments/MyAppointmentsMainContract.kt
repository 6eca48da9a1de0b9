/*
 * Declares the contract for the list of appointments. The interactor loads all appointments, or a
 * sede by id, and reports through InteractorOutput. The presenter's loadAdapterFiltered and the
 * view's loadAdapter and loadTab all take an isNext flag. The presenter keeps its fragment, the
 * chosen appointment data and the shared entity through nullable getter and setter pairs.
 */
package com.galsalia.sw360.contract.my_appointments

import android.content.Context

import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment

import java.text.ParseException

interface MyAppointmentsMainContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun getMyAppointments(context: Context)

        fun getMySedeId(context: Context, sedeId: Int)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        @Throws(ParseException::class)
        fun getMyAppointmentsSuccessful(data: MutableList<MyAppointmentsData>)

        fun getMyAppointmentsFailure(title:Any, message:Any)

        fun getMySedeIdFailure(title:Any, message:Any)

        // The output has two empty-list callbacks, showNoAppointmentsMessage and
        // myAppointmentsEmpty, and the View also declares showNoAppointmentsMessage.
        fun showNoAppointmentsMessage()

        fun myAppointmentsEmpty()

        fun getMySedeIdSuccessful(sede: List<ResponseSedeId>)

    }

    interface FragmentPresenter
    {

        fun getFragment(): MyAppointmentsMainFragment?
        fun setFragment(fragment: MyAppointmentsMainFragment?)
        fun getMyAppointmentsData(): MyAppointmentsData?
        fun setMyAppointmentsData(myAppointmentsData: MyAppointmentsData?)
        fun getMyAppointment(): MyAppointmentsEntity?
        fun setMyAppointment(myAppointment: MyAppointmentsEntity?)
        fun loadAdapterFiltered(isNext: Boolean)

        fun selectAppointmnet(data: MyAppointmentsData)

        fun goRateUs(data:MyAppointmentsData)

        // Takes the appointment data, while the interactor's getMySedeId takes a Context and an
        // Int sedeId.
        fun getSedeId(data:MyAppointmentsData)

        fun backStep()

    }

    interface View : BaseView
    {

        fun loadAdapter(data: List<MyAppointmentsData>, isNext: Boolean)
        fun loadTab(isNext: Boolean)

        val fragmentContext:Context

        fun showSpinner()

        fun stopSpinner()
        
        fun showNoAppointmentsMessage()

    }

}
