/*
 * Covers the step for choosing a city and a sede. The interactor fetches cities with a Context and
 * sedes without one, and each has its own Successful and Failure callback. The view loads cities
 * and loads sedes with an enabled flag. The presenter narrows the sedes with
 * loadSedeByCitySelected and then calls nextStep.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment

interface RateUsSedesContract {
    interface View : BaseView {
        val fragmentContext: Context
        fun loadCity(cities: List<ResponseCityXtracking>)
        /**
         * The enabled flag comes with the list, so the view can show sedes while keeping their
         * selector inactive.
         */
        fun loadSede(enabled: Boolean, sedes: List<ResponseSedeXtracking>)
        fun showSpinner()
        fun stopSpinner()
    }

    interface FragmentPresenter {
        /**
         * Getter and setter methods, where the other rate us presenters use a var property.
         */
        fun getFragment(): RateUsSedesFragment?
        fun setFragment(fragment: RateUsSedesFragment?)
        var rateUs: RateUsEntity?
        fun loadSedeByCitySelected(city: String)
        fun nextStep()
    }

    interface InteractorInput {
        fun getInteractorOutput(): InteractorOutput?
        fun setInteractorOutput(interactorOutput: InteractorOutput?)
        /**
         * Only getCity needs a Context.
         */
        fun getSedes()
        fun getCity(context: Context)
    }

    interface InteractorOutput {
        fun getSedesSuccessful(dat: List<ResponseSedeXtracking>)
        fun getSedesFailure(title: Any, message: Any)
        fun getCitySuccessful(dat: List<ResponseCityXtracking>)
        fun getCityFailure(title: Any, message: Any)
        /**
         * Reported separately from the sede and city failures, with no message.
         */
        fun isOnlineFailure()
    }
}
