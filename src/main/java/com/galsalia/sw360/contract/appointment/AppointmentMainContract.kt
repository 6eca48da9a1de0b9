/*
 * Defines the contract for the main appointment step. There the user picks a sede by city or one
 * of their saved addresses, and sees the chosen services, time and cost. The presenter asks the
 * interactor for cities, sedes or saved addresses, and results come back through InteractorOutput.
 * The presenter then passes them to the view's load methods, or passes a title and message pair on
 * failure. Changes of sede or address go through confirm methods that take an Int, and the view
 * stores and restores the chosen sede and address ids.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.appointment.AppointmentMainFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentMainContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        val fragmentContext: Context
        fun loadInHome()
        fun loadServices()
        /**
         * Hour and minute arrive as separate Ints here, whereas the make step's view takes them as
         * Strings.
         */
        fun loadHour(hour: Int, min: Int)
        fun loadCost(cost: Int)

        fun loadInCity(data: List<ResponseCity>)
        fun loadInSede(data: List<ResponseSede>)
        fun loadAutoCompleteFrom(cityName: String, sedeName: String)

        fun loadSelectedAddress(address: RequestMyAddress)
        fun loadNoSelectedAddress()
        fun loadInHouse(data: List<RequestMyAddress>)
        fun noServices()

        fun openMyAddressesActivity()
        fun saveIdSede(item: Int)
        /**
         * The sede pair both take an Int, while the address pair differs: saveIdAddress takes
         * nothing and returnIdAddress takes an index.
         */
        fun returnIdSede(item: Int)
        fun saveIdAddress()
        fun returnIdAddress(index: Int)

        fun backStep()
    }

    interface FragmentPresenter {
        fun getFragment(): AppointmentMainFragment?
        fun setFragment(fragment: AppointmentMainFragment?)
        var appointment: AppointmentEntity?
        fun showMessageDialog(message: String, title: String)
        fun nextStep()
        fun loadNearSede(inHome: Boolean)
        fun loadSedeByCitySelected(cityName: String)

        fun goToAddressActivity()
        fun loadServices()
        fun openServices()
        fun deleteService(data: ResponseCategory)
        fun getMyAddressSelected()
        fun confirmChangeAddress(index: Int)
        fun confirmChangeSede(type: Int)
    }

    interface InteractorOutput {


        fun getCitiesSelectedSuccessful(data: List<ResponseCity>)
        fun getCitiesSelectedFailure(title: Any, message:  Any)

        fun getSedesSelectedSuccessful(data: List<ResponseSede>)
        fun getSedesSelectedFailure(title: Any, message:  Any)

        fun getMyAddressSelectedSuccessful(address: List<RequestMyAddress>)
        fun getMyAddressSelectedFailure(title: Any, message: Any)

        fun isOnlineFailure()
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun getMyCities()
        /**
         * Only the sede lookup needs a Context; cities and saved addresses are fetched without
         * one.
         */
        fun getMySedes(context: Context)
        fun getMyAddressSelected()
    }
}
