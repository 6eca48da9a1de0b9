/*
 * Drives the first step of booking an appointment. It loads the places where the appointment can
 * happen, totals the chosen services and decides whether the user may move on. The shared
 * AppointmentEntity holds every choice, and the fragment reads and writes it while this presenter
 * fills the fragment's lists. When the entity's lists are still empty, load asks the interactor
 * for sedes plus either addresses or cities. Each success callback increments checkResponse and
 * calls checkService, which builds the screen once two responses are in; cached lists are fed
 * through the same callbacks, so both paths meet in checkService. Navigation goes out through
 * fragmentCallback.onFragmentSuccess with a step number, and failures end in a one-button dialog
 * that may move to another activity.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentMainContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.sedeDistanceEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentMainFragment
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Acts both as the fragment's presenter and as the interactor's output, so requests sent through
 * interactor come back to the override methods below.
 */
class AppointmentMainPresenter @Inject constructor(
    private val interactor: AppointmentMainContract.InteractorInput
) : BaseFragmentPresenter<AppointmentMainContract.View>(), AppointmentMainContract.FragmentPresenter, AppointmentMainContract.InteractorOutput {

    //-----------------------------------------------------------------------------------------------------------------
    //Variables
    //-----------------------------------------------------------------------------------------------------------------
    private var fragment: AppointmentMainFragment? = null
    /**
     * Shared booking state. It must be set before load, because loadTypeAppointment dereferences
     * it with !! and throws when it is null.
     */
    override var appointment: AppointmentEntity? = null
    /**
     * Product ids of the selected services, rebuilt by each loadServices call.
     */
    private var selectedCategoryId = emptyList<Int>()
    /**
     * Counts data responses; checkService builds the screen only when it equals 2, that is, after
     * the sedes and either the addresses or the cities have both been stored.
     */
    private var checkResponse: Int = 0
    /**
     * Total price from the last loadServices run. nextStep compares it with the minimum purchase,
     * so it stays 0 until services have been loaded.
     */
    private var cost: Int = 0


    init {
        // Registering here delivers every interactor result to this instance, including failures
        // and the offline case.
        interactor.interactorOutput = this
    }

    //-----------------------------------------------------------------------------------------------------------------
    //FragmentPresenter
    //-----------------------------------------------------------------------------------------------------------------
    override fun getFragment(): AppointmentMainFragment? {
        return this.fragment
    }

    override fun setFragment(fragment: AppointmentMainFragment?) {
        this.fragment = fragment
    }


    override fun load() {
        // The view must be an AppointmentMainFragment or the cast throws. The fragment is stored
        // before the flow starts because every later step reaches the screen through it.
        setFragment(view as AppointmentMainFragment)
        //Start the flow
        loadTypeAppointment()
    }

    override fun loadSedeByCitySelected(cityName: String) {
        try {
            // first throws when no city has exactly this name, and the catch below then shows the
            // logical error dialog instead of a sede list.
            val cityId = this.appointment?.cities?.first { it.name == cityName }?.id
            // Only sedes whose idCity equals the found id are kept, so a city without sedes gives
            // the fragment an empty list.
            val sedeList = this.appointment?.sedes?.filter { it.idCity == cityId }!!
            this.getFragment()?.loadInSede(sedeList)
        } catch (ex: Exception) {
            ex.printStackTrace()
            (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!,
                fragment?.fragmentContext?.resources?.getString(R.string.logical_error_message)!!,
                0,
                "",
                "",
                false,
                object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {

                    }
                }
            )
        }
    }


    override fun nextStep() {
        // The minimum is read before the appointment type is checked, so a missing or non-numeric
        // minimumPurchaseValue throws for either type and ends in the generic error dialog in the
        // catch.
        try {
            //Load minimun purchase value
            val minimunPurchase =
                GlobalsVar.globalConfiguration.firstOrNull { it.keyParameter == "minimumPurchaseValue" }?.let { it.valueParameter?.toInt() }!!

            //Validate minimum purchase value
            if (appointment?.appointmentType!! && minimunPurchase > cost) {
                //Show message
                (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                    fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!,
                    fragment?.fragmentContext?.resources?.getString(
                        R.string.minimun_purchase_value,
                        NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
                            // The minimum is formatted as Colombian pesos with no decimal digits.
                            this.maximumFractionDigits = 0
                        }.format(minimunPurchase.toInt())
                    )!!,
                    0,
                    "",
                    "",
                    false,
                    object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {

                        }
                    }
                )
                // Returning keeps the user on this step. Example: with a minimum of 30000, a
                // home-type appointment costing 25000 stops here, while one costing 30000 passes;
                // non-home appointments always pass this check.
                return
            }

            // iam and the step number given to onFragmentSuccess are set to the same value here,
            // as openServices does with 1.
            appointment!!.iam = 2
            AppUtils().hideKeyboard(fragment!!.fragmentContext as AppointmentActivity)
            fragment!!.fragmentCallback.onFragmentSuccess(2)

        } catch (ex: Exception) {
            ex.printStackTrace()
            (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!,
                fragment?.fragmentContext?.resources?.getString(R.string.logical_error_message)!!,
                0,
                "",
                "",
                false,
                object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {

                    }
                }
            )

        }
    }

    /**
     * Moves to step 1 and records it in iam, hiding the keyboard first. It throws if the
     * appointment or fragment is null.
     */
    override fun openServices() {
        appointment!!.iam = 1
        AppUtils().hideKeyboard(fragment!!.fragmentContext as AppointmentActivity)
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    /**
     * Asks for confirmation; the service is removed and the totals are recomputed only on accept,
     * and cancel changes nothing.
     */
    override fun deleteService(item: ResponseCategory) {
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirm(
            R.string.confirm,
            R.string.delete_service,
            0,
            "",
            "",
            true,
            object : CustomDialogConfirmEvent {

                // The cast works only if selectedCategory really is an ArrayList. remove drops the
                // first element equal to item, and loadServices then recomputes time, cost and ids
                // from what is left, switching to the empty state when nothing remains.
                override fun onAccept() {
                    //Delete service
                    (appointment!!.selectedCategory as ArrayList<ResponseCategory>).remove(item)
                    //Reload
                    loadServices()
                }


                override fun onCancel() {

                }
            })


    }

    //-----------------------------------------------------------------------------------------------------------------
    //Private methods
    //-----------------------------------------------------------------------------------------------------------------

    private fun loadTypeAppointment() {
        // A true appointmentType selects the address flow (addresses plus sedes); false selects
        // the city flow (cities plus sedes). Data is fetched only when both lists of the chosen
        // flow are empty.
        if (appointment?.appointmentType!!) {
            //Load with addresses
            //First time?
            if (appointment?.addresses!!.isEmpty() && appointment?.sedes!!.isEmpty()) {
                //Get sedes
                interactor.getMySedes(fragment?.fragmentContext!!)
                //Get all addresses
                interactor.getMyAddressSelected()

            } else {
                //SUCCESS CASE
                //Load preselected sedes
                getSedesSelectedSuccessful(appointment?.sedes!!)
                // Feeding cached lists to the success callbacks increments checkResponse twice, so
                // checkService builds the screen as after a fresh load. An empty cached address
                // list still shows the no-addresses dialog.
                this.getMyAddressSelectedSuccessful(appointment?.addresses!!)
                fragment?.stopSpinner()
            }
        } else {
            //Load with city and sede
            //First time?
            if (appointment?.cities!!.isEmpty() && appointment?.sedes!!.isEmpty()) {
                //Get sedes
                interactor.getMySedes(fragment?.fragmentContext!!)
                //Get all cities
                interactor.getMyCities()

            } else {
                //SUCCESS CASE
                //Load preselected sedes
                this.getSedesSelectedSuccessful(appointment?.sedes!!)
                // The sedes are stored first, so by the time the cities raise the count to 2,
                // checkService sees both lists.
                this.getCitiesSelectedSuccessful(appointment?.cities!!)
                fragment?.stopSpinner()
            }
        }
    }

    /**
     * Rebuilds the total time, the cost and the selected product ids from
     * appointment.selectedCategory, then pushes them to the fragment.
     */
    override fun loadServices() {
        // With no services selected, the fragment shows its empty state and time, cost and the
        // selected ids are reset.
        if (appointment!!.selectedCategory.isNotEmpty()) {
            //Load time and cost
            var hours = 0
            cost = 0
            selectedCategoryId = emptyList()
            appointment!!.selectedCategory.forEach {
                // time is multiplied by the quantity and the sum is in minutes, as the split below
                // shows. Example: a 45-minute service with cant 2 plus a 30-minute one with cant 1
                // gives 120.
                hours += it.time.toInt() * it.cant
                // homePrice applies only to home-type appointments with a positive homePrice.
                // Otherwise price is used, so a homePrice that is null or 0 falls back to price.
                if (appointment?.appointmentType!! && it.homePrice != null && it.homePrice!! > 0) {
                    cost += it.homePrice!! * it.cant
                } else {
                    cost += it.price * it.cant
                }
                // A product chosen twice appears twice in this field; only the copy stored on the
                // appointment is made distinct.
                selectedCategoryId = selectedCategoryId + it.idProduct
            }
            appointment?.auxiliaryVariables?.selectedCategoryId = selectedCategoryId.distinct()

            appointment?.totalTime = hours

            //Load services
            fragment!!.loadServices()
            // Splits the minute total. For example, 135 gives 2 hours and 15 minutes.
            val inHour = hours / 60
            val inMinutes = hours - inHour * 60

            fragment!!.loadHour(inHour, inMinutes)
            fragment!!.loadCost(cost)

        } else {
            cost = 0
            selectedCategoryId = emptyList()
            appointment?.auxiliaryVariables?.selectedCategoryId = selectedCategoryId
            appointment?.totalTime = 0
            fragment!!.noServices()
        }
    }

    /**
     * On accept the fragment saves the sede and auxInitFragment becomes 1. On cancel the fragment
     * gets the same item back through returnIdSede.
     */
    override fun confirmChangeSede(item: Int) {
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirm(
            R.string.confirm,
            R.string.confirm_sede_change,
            0,
            "",
            "",
            true,
            object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    fragment?.saveIdSede(item)
                    appointment?.auxInitFragment = 1
                }

                override fun onCancel() {
                    fragment?.returnIdSede(item)
                }
            })
    }

    override fun confirmChangeAddress(index: Int) {
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirm(
            R.string.confirm,
            R.string.confirm_address_change,
            0,
            "",
            "",
            true,
            object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    //Update appointment id address selected
                    fragment?.saveIdAddress()

                    // Accepting an address change empties the managerAppointment list and sets
                    // auxInitFragment to 1.
                    appointment?.managerAppointment = ArrayList()
                    appointment?.auxInitFragment = 1

                    //If new look
                    if (fragment!!.showNewLook) {
                        // Reads the address through the fragment's own presenter reference and
                        // throws if that presenter, its appointment or adressSelected is null.
                        fragment?.loadSelectedAddress(fragment?.appointmentMainPresenter!!.appointment!!.adressSelected!!)
                    }
                }

                override fun onCancel() {
                    fragment?.returnIdAddress(index)
                }

            })
    }

    /**
     * Shows the given title and message in a one-button dialog whose accept does nothing.
     */
    override fun showMessageDialog(message: String, title: String) {

        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            0,
            "",
            "",
            false,
            object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {

                }
            }
        )

    }

    //-----------------------------------------------------------------------------------------------------------------
    //InteractorOutput
    //-----------------------------------------------------------------------------------------------------------------

    override fun getMyAddressSelected() {
        // Requests only the addresses again, showing the spinner while the request runs.
        fragment?.spinnerDialog?.showSpinner()
        checkResponse = 1 // the sedes are in; only the addresses come again
        interactor.getMyAddressSelected()
    }

    /**
     * An offline result always leaves this screen: the offline activity is started and this
     * activity is finished.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()

        //Show Activity
        (fragment!!.fragmentContext as AppointmentActivity).startActivity(
            Intent(
                fragment!!.fragmentContext as AppointmentActivity,
                OfflineActivity::class.java
            )
        )
        (fragment!!.fragmentContext as AppointmentActivity).finish()
    }

    override fun getMyAddressSelectedSuccessful(data: List<RequestMyAddress>) {
        // For an empty list, checkResponse is not incremented and checkService is not called. The
        // dialog's accept opens MyAddressesActivity and finishes this activity.
        if (data.isEmpty()) {
            (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                R.string.please,
                R.string.whithout_addresses,
                0,
                "",
                "",
                false,
                object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {
                        //Show Activity
                        (fragment!!.fragmentContext as AppointmentActivity).startActivity(
                            Intent(
                                fragment!!.fragmentContext as AppointmentActivity,
                                MyAddressesActivity::class.java
                            )
                        )
                        (fragment!!.fragmentContext as AppointmentActivity).finish()
                    }
                }
            )
        } else {
            fragment?.spinnerDialog?.hideSpinner()
            checkResponse++
            appointment?.addresses = data
            checkService()
        }
    }

    /**
     * Stops the spinner and shows the given title and message. Accepting returns to HomeActivity
     * and finishes this activity; the city and sede failures below do the same.
     */
    override fun getMyAddressSelectedFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            0,
            "",
            "",
            false,
            object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    (fragment!!.fragmentContext as AppointmentActivity).startActivity(
                        Intent(
                            fragment!!.fragmentContext as AppointmentActivity,
                            HomeActivity::class.java
                        )
                    )
                    (fragment!!.fragmentContext as AppointmentActivity).finish()
                }

            })
    }

    /**
     * Stores the cities and counts the response; the count reaches 2 only after the sedes have
     * also been stored.
     */
    override fun getCitiesSelectedSuccessful(data: List<ResponseCity>) {
        checkResponse++
        appointment?.cities = data
        checkService()
    }

    /**
     * Also reached from checkService's catch, with the server error message.
     */
    override fun getCitiesSelectedFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            0,
            "",
            "",
            false,
            object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    (fragment!!.fragmentContext as AppointmentActivity).startActivity(
                        Intent(
                            fragment!!.fragmentContext as AppointmentActivity,
                            HomeActivity::class.java
                        )
                    )
                    (fragment!!.fragmentContext as AppointmentActivity).finish()
                }

            })
    }

    /**
     * Both flows request sedes, so this response is one of the two that checkService waits for.
     */
    override fun getSedesSelectedSuccessful(data: List<ResponseSede>) {
        checkResponse++
        appointment?.sedes = data
        checkService()
    }

    /**
     * Same handling as the address and city failures.
     */
    override fun getSedesSelectedFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            0,
            "",
            "",
            false,
            object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    (fragment!!.fragmentContext as AppointmentActivity).startActivity(
                        Intent(
                            fragment!!.fragmentContext as AppointmentActivity,
                            HomeActivity::class.java
                        )
                    )
                    (fragment!!.fragmentContext as AppointmentActivity).finish()
                }

            })
    }

    /**
     * Acts only when two responses are in and the lists of the current flow are non-empty; in any
     * other state it does nothing.
     */
    private fun checkService() {
        if (checkResponse == 2 && appointment?.cities!!.isNotEmpty() && appointment?.sedes!!.isNotEmpty() && !appointment!!.appointmentType) {
            //We have all information
            try {
                //Omit virtual sedes
                this.appointment?.sedes =
                    this.appointment?.sedes!!.filter { it.virtual != 1 }

                //Omit cities with no sede
                val cities =
                    this.appointment?.cities!!.filter { city -> this.appointment?.sedes!!.any { city.id == it.idCity } }


                //Load info
                fragment!!.loadInCity(cities)

                //Load pre selected city and sede
                if (appointment?.auxFromInit!!) {
                    //Get selected city name
                    val cityName =
                        appointment?.cities?.first { this.appointment?.let { x -> it.id == x.idCitySelected } == true }?.name
                    //Get selected sede name with idSede
                    val sedeName =
                        this.appointment?.sedes?.first { this.appointment?.let { x -> it.id == x.idSedeSelected } == true }?.name
                    // The searches above use first, which throws when idCitySelected or
                    // idSedeSelected matches nothing. The sede search runs on the list already
                    // stripped of virtual sedes, and either failure ends in the catch. auxFromInit
                    // is cleared afterwards, so the preselection is applied once.
                    this.appointment?.auxStringCitySelected = cityName!!
                    this.appointment?.auxStringSedeSelected = sedeName!!

                    //Load data in autocompletes
                    fragment?.loadAutoCompleteFrom(
                        cityName,
                        sedeName
                    )

                    //set flag
                    this.appointment?.auxFromInit = false
                }
            } catch (ex: Exception) {
                // Any error while building the lists shows the server error and then returns home.
                // The spinner is stopped after the catch in both outcomes.
                ex.printStackTrace()
                this.getCitiesSelectedFailure(
                    R.string.we_are_sorry_title,
                    R.string.servidor_error_message
                )
            }

            fragment?.stopSpinner()

        } else if (checkResponse == 2 && appointment?.addresses!!.isNotEmpty() && appointment?.sedes!!.isNotEmpty() && appointment!!.appointmentType) {
            //Load all addresses
            val addresses: ArrayList<RequestMyAddress> = arrayListOf()
            // The list is a copy, so the extra entry below never enters appointment.addresses.
            addresses.addAll(appointment?.addresses!!)
            // Adding at index size appends, so the add-address entry with id 99999 is always last
            // in the list shown.
            addresses.add(
                appointment?.addresses!!.size,
                RequestMyAddress(
                    99999,
                    fragment?.fragmentContext?.resources?.getString(R.string.add_addresses)!!,
                    "",
                    "",
                    "",
                    0,
                    0.0,
                    0.0,
                    0
                )
            )
            fragment!!.loadInHouse(addresses)
        }
    }

    /**
     * Finds up to seven sedes that cover the chosen place, nearest first, and stores them in
     * idSedesSelected. If none match, it sets noCoverage and shows a dialog.
     */
    override fun loadNearSede(inHome: Boolean) {
        try {
            var lat = 0.0
            var lon = 0.0
            var distances = ArrayList<sedeDistanceEntity>()

            //Get current lat and lon
            if (inHome) {
                // In the address flow, distances are measured from the selected address. first
                // throws if no address has idAddressSelected, and the catch then shows the logical
                // error dialog.
                lon = appointment?.addresses!!.first { it.id == appointment?.idAddressSelected }.longitude
                lat = appointment?.addresses!!.first { it.id == appointment?.idAddressSelected }.latitude
            } else {
                // In the city flow, the sede is looked up by the name the user picked, and
                // distances are measured from it.
                val sedeId =
                    appointment?.sedes?.first { it.name == appointment?.auxStringSedeSelected }?.id
                lon = appointment?.sedes!!.first { it.id == sedeId }.longitude
                lat = appointment?.sedes!!.first { it.id == sedeId }.latitude
            }

            //Sort all sedes by distance
            appointment?.sedes!!.subList(0, appointment?.sedes!!.size).sortedWith(Comparator { o1, o2 ->
                o1.getDistance(lat, lon).compareTo(o2.getDistance(lat, lon))
            }).forEach {
                // sortedWith returns a new list, so appointment.sedes keeps its order. From a
                // sede, any sede within its own coverage is kept; from an address, the sede must
                // also be virtual.
                if (!inHome) {
                    //Filter by coverage
                    if (it.getDistance(lat, lon).toDouble() <= it.coverage.toDouble()) {
                        distances.add(sedeDistanceEntity(it.id, it.getDistance(lat, lon).toDouble()))
                    }
                } else if (it.getDistance(lat, lon).toDouble() <= it.coverage.toDouble() && it.virtual == 1) {
                    //Filter by virtual sede
                    distances.add(sedeDistanceEntity(it.id, it.getDistance(lat, lon).toDouble()))
                }
            }

            // Each branch below updates noCoverage, so it reflects only the latest search.
            if (distances.isEmpty()) {
                (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.opps_title,
                    R.string.no_coverage_message,
                    0,
                    "",
                    "",
                    false,
                    object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    }
                )
                appointment?.noCoverage = true
            } else {
                //Update coverage
                if (distances.size > 7) {
                    // Example: ten covering sedes keep the seven nearest, and four keep all four.
                    appointment?.idSedesSelected = distances!!.subList(0, 7)
                } else {
                    appointment?.idSedesSelected = distances!!.subList(0, distances!!.size)
                }
                appointment?.noCoverage = false
            }
        } catch (ex: Exception) {
            // Any lookup failure above shows the logical error dialog and leaves idSedesSelected
            // and noCoverage unchanged.
            ex.printStackTrace()
            (fragment!!.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                fragment?.fragmentContext?.resources?.getString(R.string.we_are_sorry_title)!!,
                fragment?.fragmentContext?.resources?.getString(R.string.logical_error_message)!!,
                0,
                "",
                "",
                false,
                object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {
                    }
                }
            )
        }
    }


    override fun goToAddressActivity() {
        // Step 4 uses the same callback as steps 1 and 2, but iam is not changed here.
        fragment!!.fragmentCallback.onFragmentSuccess(4)
    }
}
