/*
 * Defines the nearby sedes screen. The presenter loads nearby sedes into the view's adapter,
 * handles a tapped ResponseSede and receives the GoogleMap once it is ready. The interactor
 * interfaces are declared empty, so this contract has no interactor calls or callbacks.
 */
package com.galsalia.sw360.contract.sede

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.sede.SedeNearFragment

interface SedeNearContract {

    interface View: BaseView {

        fun getFragmentContext(): Context?

        fun stopSpinner()

        fun showSpinner()

        fun loadAdapterNearSede(data : List<ResponseSede>)

    }

    interface FragmentPresenter {

        var fragment: SedeNearFragment?

        var sedeEntity: SedeEntity?

        fun loadNearSede()

        fun goDescSede(item: ResponseSede)

        /**
         * The map argument is nullable, so implementers must handle a null GoogleMap.
         */
        fun googleMapReady(googleMap: GoogleMap?)

    }

    interface InteractorInput {

    }

    interface InteractorOutput {

    }
}
