/*
 * Runs the city and site selection step of the rating flow, filling the shared rateUs entity first
 * with cities and then with sites. Each list comes from the cache on rateUs when it is non-empty,
 * and otherwise from the interactor, whose results return through the InteractorOutput callbacks
 * here. Each non-empty list bumps checkResponse, and only when it reaches 2 does checkService hand
 * the fragment the cities that have at least one site. Failures show a one-button dialog and
 * report 3 to the fragment callback, while nextStep reports 1. The fragment context must be a
 * RateUsActivity, since dialogs and the offline redirect cast to it.
 */
package com.galsalia.sw360.presenter.rate_us

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsSedesContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsSedesFragment
import javax.inject.Inject

class RateUsSedesPresenter @Inject constructor(private val interactor: RateUsSedesContract.InteractorInput) : BaseFragmentPresenter<RateUsSedesContract.View>(), RateUsSedesContract.FragmentPresenter, RateUsSedesContract.InteractorOutput {

    private var fragment: RateUsSedesFragment? = null
    override var rateUs: RateUsEntity? = null
    private var filterSedes: List<ResponseSedeXtracking> = ArrayList()
    /**
     * Counts non-empty list loads, one for cities and one for sites; checkService and nextStep act
     * only at exactly 2.
     */
    private var checkResponse : Int = 0


    /**
     * Registers this presenter for the interactor's results, so interactor calls end up in the
     * callbacks below.
     */
    init {
        interactor.setInteractorOutput(this)
    }

    override fun getFragment(): RateUsSedesFragment? {
        return fragment
    }
    override fun setFragment(fragment: RateUsSedesFragment?) {
        this.fragment = fragment
    }



    override fun load() {
        // The attached view must be a RateUsSedesFragment, or this cast throws.
        this.fragment = view as RateUsSedesFragment
        // The spinner is shown only when cities must be fetched; a null rateUs or cities list
        // throws here.
        if(rateUs?.cities?.isEmpty()!! || rateUs!!.cities.isEmpty()){
            fragment?.showSpinner()
        }
        rateUs!!.poll = ArrayList()
        getCity()
    }


    private fun getCity() {
        // Cached cities skip the interactor and go straight to the success path.
        if (rateUs?.cities!!.isNotEmpty()) {
            getCitySuccessful(rateUs!!.cities)
        } else {
            interactor.getCity(fragment?.fragmentContext!!)
        }
    }

    override fun loadSedeByCitySelected(city: String) {
        // Sites match on city name, e.g. picking "A" keeps only sites whose city is "A"; with
        // none, the site selection is cleared.
        val sedeList = rateUs?.sedes!!.filter { it.city == city }
        fragment?.loadSede(true, sedeList)
        if (sedeList.isEmpty()) {
            showDialogAlertTitle("No existen sedes disponibles para la ciudad seleccionada", "¡Lo sentimos!")
            rateUs!!.idSedeSelected = 0
            rateUs!!.sedeSelected = ""
        }
    }

    private fun getSede() {
        if (rateUs?.sedes!!.isNotEmpty()) {
            getSedesSuccessful(rateUs!!.sedes)
        } else {
            interactor.getSedes()
        }
    }

    private fun checkService(){
        // With cities [A, B] and sites only in A, the fragment receives [A].
        if(checkResponse == 2 && rateUs?.cities!!.isNotEmpty() && rateUs?.sedes!!.isNotEmpty()){
            try{
                val filterCity : List<ResponseCityXtracking> = rateUs?.cities!!.filter { xtracking -> rateUs?.sedes!!.any { it.city == xtracking.name } }
                fragment?.loadCity(filterCity)
            }catch (ex: Exception){
                getCityFailure(R.string.we_are_sorry_title, R.string.logical_error_message)
            }
            fragment?.stopSpinner()
        }else if(checkResponse == 2 && rateUs?.cities!!.isEmpty()){
            showDialogAlertTitle("No existen ciudades disponibles", fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!)
            rateUs!!.idCitySelected = 0
            rateUs!!.citySelected = ""
            fragment?.stopSpinner()
        }else if(checkResponse == 2 && rateUs?.sedes!!.isEmpty()){
            showDialogAlertTitle("No existen sedes disponibles para la ciudad seleccionada", fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!)
            rateUs!!.idSedeSelected = 0
            rateUs!!.sedeSelected = ""
            rateUs?.countrySeleted = ""
            fragment?.stopSpinner()
        }
    }


    override fun nextStep() {
        if(checkResponse == 2 && rateUs != null && rateUs!!.type == 1){
            // Both types report 1 to the callback; any other type, or fewer than two loads, does
            // nothing.
            fragment!!.fragmentCallback.onFragmentSuccess(1)
        }else if(checkResponse == 2 && rateUs != null && rateUs!!.type == 2){
            fragment!!.fragmentCallback.onFragmentSuccess(1)
        }
    }

    fun showDialogAlertTitle(message: String, title: String) {
        (fragment?.fragmentContext as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            // Accepting the dialog triggers no further action from this presenter.
            override fun onAccept() {

            }
        })
    }


    /**
     * Without connectivity, the host activity is replaced by OfflineActivity.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as RateUsActivity).startActivity(Intent(fragment?.fragmentContext as RateUsActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as RateUsActivity).finish()
    }


    override fun getCitySuccessful(cities: List<ResponseCityXtracking>) {
        if(cities.isEmpty()){
            getCityFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
        }else{
            // The count rises before getSede, so cached sites handled at once by
            // getSedesSuccessful already see both loads counted.
            checkResponse++
            rateUs!!.cities = cities
            getSede()
            checkService()
        }
    }

    override fun getCityFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
        // Failures report 3 to the fragment callback after the dialog is shown.
        fragment!!.fragmentCallback.onFragmentSuccess(3)
    }


    override fun getSedesSuccessful(sedes: List<ResponseSedeXtracking>) {
        if(sedes.isEmpty()){
            getSedesFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
        }else{
            try{
                checkResponse++
                rateUs!!.sedes = sedes
                // filterSedes keeps only sites in the first city; if cities is empty, the index
                // throws and the catch reports a failure.
                val sedesTemporal : MutableList<ResponseSedeXtracking> = ArrayList()
                sedes.forEach{
                    if(it.city == rateUs!!.cities[0].name){
                        sedesTemporal.add(it)
                    }
                }
                filterSedes = sedesTemporal
                checkService()
            }catch (ex : Exception){
                getSedesFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
            }
        }
    }

    override fun getSedesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
        // The site failure follows the same path as the city failure, reporting 3.
        fragment!!.fragmentCallback.onFragmentSuccess(3)
    }

}
