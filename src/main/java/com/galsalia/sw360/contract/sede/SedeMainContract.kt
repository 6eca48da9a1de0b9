/*
 * Describes the sede list screen. The view shows a spinner and adapters for cities and sedes, and
 * the FragmentPresenter handles city filtering, nearby navigation and opening a sede's
 * description. The interactor fetches cities, sedes and the current place, the last one through a
 * Places PlacesClient. Each fetch has its own success and failure callback on InteractorOutput,
 * and isOnlineFailure is shared among them, so every request has both a success and a failure path
 * to report through.
 */
package com.galsalia.sw360.contract.sede

import android.content.Context
import android.widget.AdapterView

import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.sede.SedeMainFragment

interface SedeMainContract {

    interface View: BaseView {

        val fragmentContext: Context?

        fun stopSpinner()

        fun showSpinner()

        fun loadAdapterCites(data : List<ResponseCity>)

        fun loadAdapterSedes(data : List<ResponseSede>)

        /**
         * Returns the AdapterView.OnItemSelectedListener used for city selection; which
         * AdapterView it is attached to is left to the view.
         */
        fun getOnItemSelectedCity(): AdapterView.OnItemSelectedListener
    }

    interface FragmentPresenter {

        var fragment: SedeMainFragment?

        var sedeEntity: SedeEntity?

        fun goNearSedes()

        /**
         * Takes no arguments, while the interactor's getCurrentPlace needs a PlacesClient, so the
         * presenter has to supply that client itself.
         */
        fun getCurrentPlace()

        fun goDescSede(data: ResponseSede)

        fun filterSedes(idCity: Int)
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?

        fun getCurrentPlace(placesClient: PlacesClient)

        fun getSedes(context: Context)

        fun getCities()
    }

    interface InteractorOutput {

        /**
         * The current place arrives already mapped to a MyAddressesDescriptionEntity, so no Places
         * type crosses the output boundary.
         */
        fun getCurrentPlaceSuccessful(item: MyAddressesDescriptionEntity)

        fun getSedesSuccessful(data: List<ResponseSede>)

        fun getCurrentPlaceFailure(title: Any, message: Any)

        fun isOnlineFailure()

        fun getCitiesSuccessful(cities: List<ResponseCity>)

        fun getCitiesFailure(title: Any, message: Any)

        fun getSedesFailure(title: Any, message: Any)

    }
}
