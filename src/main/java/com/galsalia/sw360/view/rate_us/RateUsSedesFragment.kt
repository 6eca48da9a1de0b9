/*
 * Runs one step of a rate-us flow where the user picks a city and, depending on the entity's type,
 * a sede. createInstance stores the RateUsEntity, and onViewCreated hands it to the presenter as
 * rateUs and calls load(). The presenter answers through loadCity and loadSede. The item listeners
 * write each pick back into that shared entity, and a city pick asks the presenter for its sedes.
 * createInstance must run before the view is created, or rateUs is null and the later `!!` reads
 * throw.
 */
package com.galsalia.sw360.view.rate_us

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsSedesContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.rate_us.RateUsSedesPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomAutocompleteListAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import kotlinx.android.synthetic.main.fragment_rate_us_sede.*
import javax.inject.Inject

class RateUsSedesFragment : BaseFragment<RateUsSedesContract.View, RateUsSedesPresenter>(), RateUsSedesContract.View,
    BaseFragmentIOnBackPressed{

    /**
     * Assigned only in createInstance and copied to the presenter in onViewCreated; after that the
     * fragment reads and writes the presenter's rateUs instead.
     */
    private var data: RateUsEntity? = null

    @Inject
    lateinit var rateUsSedesPresenter: RateUsSedesPresenter

    override val fragmentContext: Context get() = parentActivityContext

    override fun getFragmentView(): RateUsSedesContract.View = this

    /**
     * Returns the lateinit field, which is set by the injection in onCreateView; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): RateUsSedesPresenter {
        return rateUsSedesPresenter
    }

    /**
     * The cast is checked at runtime: a null or non-RateUsEntity dataFragment throws here instead
     * of failing later in onViewCreated.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<RateUsSedesContract.View, RateUsSedesPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as RateUsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(showHeader = true, showTitle = false, title =  "")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injects before inflating so rateUsSedesPresenter is set when onViewCreated uses it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_rate_us_sede, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rateUsSedesPresenter.rateUs = data
        // Throws ClassCastException if the context given to createInstance is not a
        // RateUsActivity.
        spinnerDialog = CustomDialogSpinnerLoad().create((fragmentContext as RateUsActivity).getContext())
        rateUsSedesPresenter.load()

        // Type 2 hides the whole sede section, so only a city is asked for.
        if (rateUsSedesPresenter.rateUs!!.type == 2) {
            frgRateUs_lnlSede.visibility = View.GONE
        }
        //inactivity
        frgRateUs_AcSppSede.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_dropdown_gray, 0
        )
        // The sede field starts gray and disabled, and loadSede turns it pink and enabled once
        // sedes arrive.
        frgRateUs_AcSppSede.backgroundTintList =
            fragmentContext.resources.getColorStateList(R.color.colorGray)
        frgRateUs_AcSppSede.isEnabled = false
        //actions
        frgRateUs_SaveBtn.setOnClickListener {
            // Checks only the field text, not whether an item was picked. For example, type 1 with
            // city "A" and an empty sede shows the city-and-sede alert, and type 2 with city "A"
            // goes to nextStep. Any other type skips both checks.
            if (rateUsSedesPresenter.rateUs!!.type == 1 &&
                (frgRateUs_AcSppCity.text.toString() == "" || frgRateUs_AcSppSede.text.toString() == "")
            ) {
                rateUsSedesPresenter.showDialogAlertTitle(
                    fragmentContext.resources.getString(R.string.select_city_and_sede),
                    fragmentContext.resources.getString(R.string.please)
                )
            } else if (rateUsSedesPresenter.rateUs!!.type == 2 &&
                frgRateUs_AcSppCity.text.toString() == ""
            ) {
                rateUsSedesPresenter.showDialogAlertTitle(
                    fragmentContext.resources.getString(R.string.select_city),
                    fragmentContext.resources.getString(R.string.please)
                )
            } else {
                rateUsSedesPresenter.nextStep()
            }
        }

    }

    override fun loadCity(data: List<ResponseCityXtracking>) {
        // A threshold of 1 filters suggestions from the first typed character, and a tap opens the
        // full list.
        val cItyAdapter = CustomAutocompleteListAdapter(parentActivityContext, data)
        frgRateUs_AcSppCity.setAdapter(cItyAdapter)
        frgRateUs_AcSppCity.threshold = 1
        frgRateUs_AcSppCity.onFocusChangeListener = cityOnFocusChangeListener
        frgRateUs_AcSppCity.onItemClickListener = cityOnItemClickListener
        frgRateUs_AcSppCity.setOnClickListener {
            frgRateUs_AcSppCity.showDropDown()
        }

    }

    /**
     * Each call replaces the sede adapter and undoes the disabled styling set in onViewCreated.
     */
    override fun loadSede(enabled: Boolean, data: List<ResponseSedeXtracking>) {
        frgRateUs_AcSppSede.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_dropdown, 0
        )
        frgRateUs_AcSppSede.backgroundTintList =
            fragmentContext.resources.getColorStateList(R.color.colorPink)
        frgRateUs_AcSppSede.isEnabled = true
        val orderSedeAdapter = CustomAutocompleteListAdapter(parentActivityContext, data)
        frgRateUs_AcSppSede.setAdapter(orderSedeAdapter)
        frgRateUs_AcSppSede.threshold = 1
        frgRateUs_AcSppSede.onFocusChangeListener = sedeOnFocusChangeListener
        frgRateUs_AcSppSede.onItemClickListener = sedeOnItemClickListener
        frgRateUs_AcSppSede.setOnClickListener {
            frgRateUs_AcSppSede.showDropDown()
        }
    }

    override fun showSpinner() {
        // Throws if called before onViewCreated has created spinnerDialog.
        spinnerDialog!!.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog!!.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if the view was never created, because spinnerDialog is still null.
        spinnerDialog!!.hideSpinner()
    }

    // Listeners
    private val cityOnFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        frgRateUs_AcSppCity.showDropDown()
    }

    /**
     * Saves the raw text first and then looks it up by exact name. For example, text "A" with
     * cities [B, A] sets city A's id and country and then loads its sedes.
     */
    private val cityOnItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
        rateUsSedesPresenter.rateUs!!.citySelected = frgRateUs_AcSppCity.text.toString()

        try {
            // first() throws NoSuchElementException when no name matches, so the catch reports
            // getCityFailure and no sedes are loaded.
            val citySelected = rateUsSedesPresenter.rateUs!!.cities.first {
                it.name == frgRateUs_AcSppCity.text.toString()
            }

            rateUsSedesPresenter.rateUs!!.idCitySelected = citySelected.id
            rateUsSedesPresenter.rateUs!!.countrySeleted = citySelected.country
            // Passes the city name, not the id just stored, to the presenter.
            rateUsSedesPresenter.loadSedeByCitySelected(frgRateUs_AcSppCity.text.toString())
        } catch (exception: Exception){
            rateUsSedesPresenter.getCityFailure(
                R.string.we_are_sorry_title,
                R.string.servidor_error_message
            )
        }
    }

    private val sedeOnFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        frgRateUs_AcSppSede.showDropDown()
    }

    /**
     * Works like the city listener: the text is stored as sedeSelected even when no sede matches,
     * in which case idSedeSelected keeps its previous value and getSedesFailure is reported.
     */
    private val sedeOnItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
        rateUsSedesPresenter.rateUs!!.sedeSelected = frgRateUs_AcSppSede.text.toString()

        try {
            val sedeSelected = rateUsSedesPresenter.rateUs!!.sedes.first {
                it.name == frgRateUs_AcSppSede.text.toString()
            }
            rateUsSedesPresenter.rateUs!!.idSedeSelected = sedeSelected.id

        } catch (exception: Exception){
            rateUsSedesPresenter.getSedesFailure(
                R.string.we_are_sorry_title,
                R.string.servidor_error_message
            )
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
