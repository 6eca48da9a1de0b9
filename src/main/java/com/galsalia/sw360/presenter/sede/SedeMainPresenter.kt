/*
 * Gathers three inputs for the sede screen (the sede list, the city list and the user's current
 * place), taking each from the cached SedeEntity when present and otherwise asking the interactor.
 * Every answer arrives through an InteractorOutput callback that bumps a success or failure
 * counter and calls checkService. Once the counters sum to three, the spinner stops and, if
 * nothing failed, the fragment gets the cities that hold at least one physical sede, plus the
 * sedes of the first such city. The view and sedeEntity must be set before load runs, and the
 * counters are not reset, so the gate works for one load per instance.
 */
package com.galsalia.sw360.presenter.sede

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.libraries.places.api.Places
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeMainContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeMainFragment
import javax.inject.Inject

class SedeMainPresenter @Inject constructor(private val interactor: SedeMainContract.InteractorInput):BaseFragmentPresenter<SedeMainContract.View>(),
    SedeMainContract.FragmentPresenter,
    SedeMainContract.InteractorOutput {
    override var fragment: SedeMainFragment? = null
    override var sedeEntity: SedeEntity? = null
    /**
     * Failure and success tallies across the three requests; their sum decides when checkService
     * acts.
     */
    private var checkServiceBad = 0
    private var checkServiceGood = 0
    private var cities: List<ResponseCity> = ArrayList()

    init {
        interactor.interactorOutput = this
    }

    override fun load() {
        // The view must be a SedeMainFragment or this cast throws.
        fragment = view as SedeMainFragment
        // The spinner shows only when sedes, cities or the current place must still be fetched.
        if (sedeEntity!!.sedes!!.isNotEmpty() && sedeEntity!!.cities!!.isNotEmpty() && sedeEntity!!.currentPlace != null)
        {
            // Both branches issue the same three fetches; cached items answer synchronously
            // through the success callbacks, so the counters still reach three.
            getSedes()
            getCities()
            getCurrentPlace()
        }
        else
        {
            fragment?.showSpinner()
            getSedes()
            getCities()
            getCurrentPlace()
        }
    }

    private fun getCities() {
        if (sedeEntity!!.cities!!.isNotEmpty()) {
            getCitiesSuccessful(sedeEntity!!.cities!!)
        } else {
            interactor.getCities()
        }
    }

    private fun getSedes() {
        if (sedeEntity!!.sedes!!.isNotEmpty()) {
            getSedesSuccessful(sedeEntity!!.sedes!!)
        } else {
            // Needs a non-null fragment context, or the !! throws.
            interactor.getSedes(this.fragment?.fragmentContext!!)
        }
    }

    override fun isOnlineFailure() {
        // Going offline leaves the counters untouched, replacing SedeActivity with OfflineActivity
        // instead.
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as SedeActivity).startActivity(Intent(fragment?.fragmentContext as SedeActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as SedeActivity).finish()
    }

    override fun getCitiesSuccessful(cities: List<ResponseCity>) {
        checkServiceGood++
        this.cities = cities
        checkService()
    }

    override fun getCitiesFailure(title: Any, message: Any) {
        checkServiceBad++
        checkService()
    }

    override fun getSedesSuccessful(sedes: List<ResponseSede>) {
        checkServiceGood++
        sedeEntity?.let {
            // Keeps only sedes with virtual == 0, e.g. three sedes flagged 0, 1, 0 leave two, and
            // stores the result back into the cache.
            it.sedes = sedes.filter { sede -> sede.virtual == 0 }
        }
        checkService()
    }

    override fun getSedesFailure(title: Any, message: Any) {
        checkServiceBad++
        checkService()
    }

    override fun goDescSede(sede: ResponseSede) {
        sedeEntity?.sedeSelected = sede
        // 2: show the description of the selected sede
        fragment?.fragmentCallback?.onFragmentSuccess(2)
    }

    override fun goNearSedes() {
        // 1: show the nearby sedes
        fragment?.fragmentCallback?.onFragmentSuccess(1)
    }

    override fun getCurrentPlace() {
        if (sedeEntity?.currentPlace != null)
        {
            getCurrentPlaceSuccessful(sedeEntity?.currentPlace!!)
        }
        else{
            // A live lookup needs both location permissions and an enabled GPS provider; otherwise
            // an all-null address is reported as success, so the three-answer count still
            // completes.
            val locationManager = (fragment?.fragmentContext as SedeActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (ContextCompat.checkSelfPermission(fragment?.fragmentContext as SedeActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(fragment?.fragmentContext as SedeActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!) {

                // Places is set up with the key string resource before a client is created for the
                // interactor.
                Places.initialize(fragment!!.fragmentContext, fragment!!.resources.getString(R.string.api_key_firebase))
                interactor.getCurrentPlace(Places.createClient(fragment!!.fragmentContext))
            } else {
                getCurrentPlaceSuccessful(
                    MyAddressesDescriptionEntity(null, null,null,null)
                )
            }
        }
    }

    override fun getCurrentPlaceSuccessful(location: MyAddressesDescriptionEntity) {
        checkServiceGood++
        sedeEntity?.currentPlace = location
        checkService()
    }

    override fun getCurrentPlaceFailure(title: Any, message: Any) {
        // The dialog's accept does nothing, but the failure still counts toward the three answers.
        fragment?.stopSpinner()
        (fragment?.fragmentContext as SedeActivity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
        checkServiceBad++
        checkService()
    }

    // Runs once the three requests (sedes, cities, current place) have all answered
    private fun checkService() {
        // E.g. sedes ok, cities failed, place ok gives 1 + 2 = 3: the spinner stops, but no
        // adapter is loaded because checkServiceBad is 1.
        if (checkServiceBad + checkServiceGood == 3) {
            fragment?.stopSpinner()
            if (checkServiceBad <= 0) {
                // Cities 1, 2, 3 with sedes only in cities 1 and 3 leave [1, 3], and city 1's
                // sedes are shown first.
                val citiesFilter = cities.filter { city ->
                    sedeEntity?.sedes!!.any { sede ->
                        sede.idCity == city.id
                    }
                }
                fragment?.loadAdapterCites(citiesFilter)
                if (citiesFilter.isNotEmpty()) {
                    filterSedes(citiesFilter[0].id)
                }
            }
        }
    }

    override fun filterSedes(idCity: Int) {
        // Filters the stored list, which holds only physical sedes once the sedes have been
        // received.
        val sedesFilter = sedeEntity?.sedes!!.filter { it.idCity == idCity }
        fragment?.loadAdapterSedes(sedesFilter)
    }
}
