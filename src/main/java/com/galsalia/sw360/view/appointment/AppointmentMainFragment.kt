/*
 * A booking screen where the user picks a date, a place (a city and sede from autocomplete fields,
 * or a home address), and the services to book, and sees their hour and cost. The entity passed to
 * createInstance goes to the presenter's appointment in onViewCreated. From then on the presenter
 * and this view share that object: the listeners write the user's choices into it, and the
 * presenter calls the view's override methods to fill lists, show services or ask for
 * confirmation. When services are already chosen, changing the city, sede or address goes through
 * a confirmation. The save methods keep the new choice and clear the services; the return methods
 * put the old one back.
 */
package com.galsalia.sw360.view.appointment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentMainContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppointmentMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomAutocompleteListAdapter
import com.galsalia.sw360.view.common.components.adapters.CustomCategoryAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerCalendarFragment
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The appointmentType flag on the appointment picks the flow: false shows the city and sede
 * fields, true shows the home address block. The same split decides which checks onClickSelService
 * runs.
 */
class AppointmentMainFragment : BaseFragment<AppointmentMainContract.View, AppointmentMainPresenter>(), AppointmentMainContract.View, BaseFragmentIOnBackPressed {

    /**
     * Filled by the injector call in onCreateView. Any code that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appointmentMainPresenter: AppointmentMainPresenter

    /**
     * Only createInstance sets this. onViewCreated hands it to the presenter, so createInstance
     * must run before the view is created.
     */
    private var data: AppointmentEntity? = null
    /**
     * Counts restore steps while auxInitFragment is 1. loadAutoCompleteSpinner adds 2, and each
     * address restore adds 1. validateInitFragment ends the restore at 2 for the sede flow or at 1
     * for the home flow.
     */
    private var validateFragment = 0
    /**
     * day, month and year keep the last date picked in the dialog, without zero padding. For
     * example, May is "5", not "05".
     */
    private var day = ""
    private var month = ""
    private var year = ""
    /**
     * The sedes from the last loadInSede call. onClickSelService only accepts a typed sede name
     * that matches one of these exactly.
     */
    private var sedes: List<ResponseSede> = listOf()
    /**
     * Stops a second address popup from opening while one is showing. It is set to true just
     * before show() and back to false in the dismiss listener.
     */
    var menuDireccionesAbierto = false


    override fun getFragmentView(): AppointmentMainContract.View = this

    override val fragmentContext: Context get() = parentActivityContext

    override fun createPresenter(): AppointmentMainPresenter = appointmentMainPresenter

    /**
     * Sets up and returns this same fragment rather than a new one. The cast throws
     * ClassCastException if dataFragment is not an AppointmentEntity.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<AppointmentMainContract.View, AppointmentMainPresenter> {
        this.arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        this.data = dataFragment as AppointmentEntity

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties { return ContainerViewConfigProperties(true, false, "") }

    /**
     * Injection happens before inflation, so the presenter is ready by the time onViewCreated uses
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(com.galsalia.sw360.R.layout.fragment_appointment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showSpinner, stopSpinner and onDestroy use this dialog, so they depend on onViewCreated
        // having run first.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)

        // The appointment must be set before load(), so the presenter works on the entity given to
        // createInstance.
        appointmentMainPresenter.appointment = data
        appointmentMainPresenter.load()

        appointmentMainPresenter.loadServices()

        requireView().findViewById<ImageView>(R.id.frgAppoiMain_imVAddService).setOnClickListener(onClickSelService)
        requireView().findViewById<Button>(R.id.frgAppoiMain_btnSearchApoi).setOnClickListener(onClickNextStep)
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlDateEdit).setOnClickListener(onClickDatePicker)
        requireView().findViewById<ImageView>(R.id.frgAppoiMain_imVAddService2).setOnClickListener(onClickSelService)
        // The sede field starts gray, with a gray icon, and disabled. loadInSede later enables it
        // with the pink tint once sedes are known.
        requireView().findViewById<ImageView>(R.id.frgAppoiMain_ivDown).visibility = View.GONE
        requireView().findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppSede).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_gray, 0)
        requireView().findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppSede).setBackgroundTintList(fragmentContext.resources.getColorStateList(R.color.colorGray))
        requireView().findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppSede).isEnabled = false

        // Runs before the date picker can be opened, so dateSelected is always set when
        // onClickDatePicker parses it.
        loadDate()

        // The `!!` throws if the appointment or its appointmentType is null. Only the sede flow
        // restores city and sede text.
        if (!appointmentMainPresenter.appointment?.appointmentType!!) {
            loadAutoCompleteSpinner()
        }
    }

    /**
     * Pads values of 9 or less with a leading zero. For example, 7 becomes "07" and 12 stays "12".
     * The picker uses this to build the "yyyy-MM-dd" string.
     */
    fun twoDigits(num: Int): String {
        return if (num <= 9) {
            "0$num"
        } else {
            num.toString()
        }
    }

    private var onClickNextStep = View.OnClickListener {
        appointmentMainPresenter.nextStep()
    }

    /**
     * Opens the picker at the current dateSelected. A parse failure, a missing "maximumDaysAfter"
     * setting, or a value that is not a number all fall into the catch and show the apology
     * dialog.
     */
    private var onClickDatePicker = View.OnClickListener {
        try {
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            calendar.time = dateFormat.parse(appointmentMainPresenter.appointment?.dateSelected!!)!!
            // monthOfYear is zero-based. For example, day 5 with monthOfYear 2 gives month "03"
            // and day "05", so dateSelected becomes "<year>-03-05", and the label shows the name
            // of month 3 followed by " 5".
            val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                day = dayOfMonth.toString()
                this.year = year.toString()
                month = (monthOfYear + 1).toString()
                val month = twoDigits(monthOfYear + 1)
                val day = twoDigits(dayOfMonth)

                val dateFormatted = "${AppUtils().getNameMonth(monthOfYear + 1)} $dayOfMonth"
                requireView().findViewById<TextView>(com.galsalia.sw360.R.id.frgAppoiMain_tvDate).text = dateFormatted
                appointmentMainPresenter.appointment?.dateSelected = "$year-$month-$day"
                appointmentMainPresenter.appointment?.dateSelectedFormatted = dateFormatted
                // managerAppointment is reset to an empty list on every date change.
                appointmentMainPresenter.appointment?.managerAppointment = arrayListOf()
            }

            // The third argument is read from the global configuration entry with key
            // "maximumDaysAfter". If that entry is missing, `!!` throws, and the catch below
            // handles it.
            val dateController = DatePickerCalendarFragment.newInstance(
                    onDateSetListener,
                    0,
                    GlobalsVar.globalConfiguration.firstOrNull { it.keyParameter == "maximumDaysAfter" }?.valueParameter!!.toInt(),
                    calendar)

            dateController.show((activity as FragmentActivity).supportFragmentManager, "datePicker")
        } catch (exception: Exception) {
            exception.printStackTrace()
            (fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(
                    fragmentContext.resources.getString(com.galsalia.sw360.R.string.we_are_sorry_title)!!,
                    fragmentContext.resources.getString(com.galsalia.sw360.R.string.logical_error_message)!!,
                    onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
        }
    }

    /**
     * Checks the user's choices before asking the presenter to open the service list. noCoverage
     * is checked first, then the sede flow, then the home flow in its old or new look.
     */
    private var onClickSelService = View.OnClickListener {
        // Saves the current address as the last one before anything changes. changeViewDirection
        // later passes its id to confirmChangeAddress so the old address can be put back.
        appointmentMainPresenter.appointment?.adressSelectedLast = appointmentMainPresenter.appointment?.adressSelected
        var auxSede = false
        val cityName = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.toString()
        val sedeName = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).text.toString()
        // This only asks for sedes. The check below still runs in this same click on the empty
        // list, so auxSede stays false and the sede message is shown.
        if (sedes.isEmpty() && cityName != "") {
        appointmentMainPresenter.loadSedeByCitySelected(cityName)
    }
    // The match is exact and case-sensitive. A typed name that differs from every loaded sede name
    // counts as no sede.
    sedes.forEachIndexed { index, sede ->
        if (sede.name == sedeName) { auxSede = true }
    }
    if (appointmentMainPresenter.appointment?.noCoverage!!) {
        appointmentMainPresenter.showMessageDialog(
            fragmentContext.resources.getString(R.string.no_coverage_message),
            fragmentContext.resources.getString(R.string.opps_title)
        )
    } else if (!appointmentMainPresenter.appointment?.appointmentType!! && (sedeName == "" || cityName == "" || !auxSede)) {
        appointmentMainPresenter.showMessageDialog(
            fragmentContext.resources.getString(R.string.select_sede_favorite),
            fragmentContext.resources.getString(R.string.please)
        )
    } else if (!showNewLook && appointmentMainPresenter.appointment?.appointmentType!! && (requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).selectedItem==null || requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).selectedItem.toString()=="")) {
        appointmentMainPresenter.showMessageDialog(
            fragmentContext.resources.getString(R.string.select_address_favorite),
            fragmentContext.resources.getString(R.string.select)
        )
    } else if (showNewLook && appointmentMainPresenter.appointment?.appointmentType!! && requireView().findViewById<TextView>(R.id.frgAppoiMain_txtAddressInHome).text.toString() == fragmentContext.resources.getString(R.string.add_addresses)){
        appointmentMainPresenter.showMessageDialog(
            fragmentContext.resources.getString(R.string.select_address_favorite),
            fragmentContext.resources.getString(R.string.select)
        )
    } else {
        appointmentMainPresenter.openServices()
        }
    }

    /**
     * This opens the dropdown on any focus change, whether focus is gained or lost, since hasFocus
     * is not checked.
     */
    private val cityOnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).showDropDown()
    }

    /**
     * Set to 1 when a city change waits for confirmation. It stays 1 after the early return until
     * saveIdSede or the next city click resets it. That next click then skips loading sedes once.
     */
    private var auxLoadSpinner = 0

    /**
     * A confirmation is needed only when all three hold: a previous city was stored, the field now
     * shows a different city, and services are chosen. Otherwise the sedes for the city are
     * loaded, and the sede text is cleared if the city changed.
     */
    private val cityOnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if ((appointmentMainPresenter.appointment?.auxStringCitySelected!!.isNotEmpty() && (appointmentMainPresenter.appointment?.auxStringCitySelected != requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.toString())) && appointmentMainPresenter.appointment?.selectedCategory != null && appointmentMainPresenter.appointment?.selectedCategory!!.isNotEmpty()
        ) {
            auxLoadSpinner = 1
            // Code 1 marks a city change. saveIdSede reloads sedes only for this code, while code
            // 2 marks a sede change.
            appointmentMainPresenter.confirmChangeSede(1)
            return@OnItemClickListener
        } else {
            if (auxLoadSpinner != 1) {
                if (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text != null && requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.isNotBlank()) {
                    val citySelected = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.toString()
                    appointmentMainPresenter.loadSedeByCitySelected(citySelected)
                    if (appointmentMainPresenter.appointment?.auxStringCitySelected != citySelected) {
                        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).setText("")
                    }
                    appointmentMainPresenter.appointment?.auxStringCitySelected = citySelected
                }
            }
        }
        auxLoadSpinner = 0
    }

    private val sedeOnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).showDropDown()
    }

    /**
     * Works like the city listener. With services chosen, a different sede asks for confirmation.
     * Otherwise the sede name is stored and nearby sedes are loaded for the current appointment
     * type.
     */
    private val sedeOnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if ((appointmentMainPresenter.appointment?.auxStringSedeSelected!!.isNotEmpty() && (appointmentMainPresenter.appointment?.auxStringSedeSelected != requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).text.toString())) && appointmentMainPresenter.appointment?.selectedCategory != null && appointmentMainPresenter.appointment?.selectedCategory!!.isNotEmpty()
        ) {
            appointmentMainPresenter.confirmChangeSede(2)
            requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).clearFocus()
        } else {
            appointmentMainPresenter.appointment?.auxStringSedeSelected = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).text.toString()
            appointmentMainPresenter.loadNearSede(appointmentMainPresenter.appointment?.appointmentType!!)
            requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).clearFocus()
        }
    }

    /**
     * Hides the home block. A threshold of 1 filters from the first typed character, and a click
     * or focus shows the whole list.
     */
    override fun loadInCity(data: List<ResponseCity>) {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlInHome).visibility = View.GONE
        val autoCompleteCitiesAdapter = CustomAutocompleteListAdapter(parentActivityContext, data)

        val cityView = requireView().findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppCity)
        cityView.setAdapter(autoCompleteCitiesAdapter)
        cityView.threshold = 1
        cityView.onFocusChangeListener = cityOnFocusChangeListener
        cityView.onItemClickListener = cityOnItemClickListener
        cityView.setOnClickListener {
            (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).showDropDown()
        }
    }

    /**
     * Keeps the list for the check in onClickSelService, then enables the field with the pink tint
     * and the active dropdown icon.
     */
    override fun loadInSede(data: List<ResponseSede>) {
        sedes = data
        val sedeView = requireView().findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppSede)
        sedeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0)
        sedeView.setBackgroundTintList(fragmentContext.resources.getColorStateList(R.color.colorPink))
        sedeView.isEnabled = true
        val autoCompleteSedeAdapter = CustomAutocompleteListAdapter(parentActivityContext, data)
        sedeView.setAdapter(autoCompleteSedeAdapter)
        sedeView.threshold = 1
        sedeView.onFocusChangeListener = sedeOnFocusChangeListener
        sedeView.onItemClickListener = sedeOnItemClickListener
        sedeView.setOnClickListener {
            (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).showDropDown()
        }
    }

    /**
     * Shows the home block and hides the sede block. The old look fills a spinner and preselects
     * the entry whose isSelect is 1. The new look keeps the list for the popup menu and shows the
     * chosen address or the no-address view.
     */
    override fun loadInHouse(address: List<RequestMyAddress>) {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlInHome).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlInSede).visibility = View.GONE
        if (!showNewLook) {
            val adapter = ArrayAdapter(fragmentContext, android.R.layout.simple_spinner_dropdown_item, address)
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            val spnHome = requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome)
            spnHome.onItemSelectedListener = onItemSelectedHouse

            spnHome.adapter = adapter

            var savedAddress = address.indexOfFirst {
                it.isSelect == 1
            }
            // If no entry has isSelect 1, indexOfFirst gives -1.
            spnHome.setSelection(savedAddress)
        }else{
            requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelectedAddressInHome).visibility = View.VISIBLE
            listDomicilios  = address
            requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelectedAddressInHome).setOnClickListener{
                mostrarMenuDirecciones(requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelectedAddressInHome))
            }
            if (listDomicilios.isNotEmpty()){
                // When adressSelected is still null, the address with isSelect 1 is shown, or the
                // no-address view when none has it.
                val savedAddress = listDomicilios.firstOrNull { address -> address.isSelect == 1 }
                if (appointmentMainPresenter.appointment!!.adressSelected !=null ){
                    loadSelectedAddress(appointmentMainPresenter.appointment!!.adressSelected!!)
                }else if (savedAddress != null){
                    loadSelectedAddress(savedAddress)
                }else{
                    loadNoSelectedAddress()
                }
            }else{
                loadNoSelectedAddress()
            }

        }
    }

    /**
     * Set by loadInHouse. mostrarMenuDirecciones builds its entries from this list, and
     * returnIdAddress and the menu look up addresses in it by id.
     */
    private var listDomicilios: List<RequestMyAddress> = listOf()
    /**
     * Rebuilds the popup on each tap. The popup lists every address except the one now selected,
     * and selecting one runs loadSelectedAddress. The `!!` on adressSelected throws if no address
     * has been selected yet.
     */
    private fun mostrarMenuDirecciones(view: View, ) {

        val popupMenu = PopupMenu(context!!, view)
        popupMenu.menuInflater.inflate(R.menu.menu_domicilios, popupMenu.menu)
        for (menuItem in listDomicilios){
            // Name and address are joined with no separator, so "Casa" and "Calle 1" give
            // "CasaCalle 1". The same key identifies an address in loadSelectedAddress and in the
            // click listener below.
            val textoMostrado = menuItem.name+menuItem.address
            if(textoMostrado != "${appointmentMainPresenter.appointment?.adressSelected!!.name}${appointmentMainPresenter.appointment?.adressSelected!!.address}") {
                // Texto del elemento con color y tamaño propios
                val itemTextCentered = SpannableString(
                    (if (menuItem.name == fragmentContext.resources.getString(R.string.add_addresses)) {
                        menuItem.name!!
                    } else {
                        "${menuItem.name} - ${menuItem.address}"
                    })


                )

                // The end index is built from the same expression as the text above, so the black
                // colour covers the whole label.
                itemTextCentered.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBlack)),
                    0,
                    (if (menuItem.name == fragmentContext.resources.getString(R.string.add_addresses)) {
                        menuItem.name!!
                    } else {
                        "${menuItem.name} - ${menuItem.address}"
                    }).length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                // dimen20dp is converted to pixels, and AbsoluteSizeSpan reads it as pixels.
                val fontSize = resources.getDimensionPixelSize(R.dimen.dimen20dp)
                itemTextCentered.setSpan(
                    AbsoluteSizeSpan(fontSize),
                    0,
                    itemTextCentered.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The address id becomes the menu item id, which the click listener uses to find
                // the address again. The `!!` throws on a null id. Every item has order 0, so they
                // appear in list order.
                popupMenu.menu.add(
                    0,
                    menuItem.id!!,
                    0,
                    itemTextCentered
                )
            }
        }



        // The add_addresses entry is matched by its title and opens the address screen. Any other
        // entry is applied only if it differs from the current address. Returning false leaves the
        // click unhandled by this listener.
        popupMenu.setOnMenuItemClickListener { item ->

            val domicilio = listDomicilios.firstOrNull { it.id == item.itemId }
            if (item.title.toString() == fragmentContext.resources.getString(R.string.add_addresses)){
                appointmentMainPresenter.goToAddressActivity()
            }else if (domicilio!!.name+domicilio.address!=appointmentMainPresenter.appointment?.adressSelected!!.name+appointmentMainPresenter.appointment?.adressSelected!!.address){
                loadSelectedAddress(domicilio)
            }
            false
        }

        popupMenu.setOnDismissListener {
            menuDireccionesAbierto = false
        }
        if (!menuDireccionesAbierto){
            menuDireccionesAbierto = true
            popupMenu.show()
        }


    }

    /**
     * Used only in the old look, the spinner for home addresses. It grays the shown text and sends
     * the add_addresses entry to the address screen. Other entries restore state, then commit or
     * confirm the change.
     */
    private val onItemSelectedHouse = object : AdapterView.OnItemSelectedListener{
        override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
            val spnHome = requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome)
            if (spnHome.selectedView != null) {
                val selectedTextView = spnHome.selectedView as TextView
                selectedTextView.setTextColor(resources.getColor(R.color.colorGray))
            }

            val selItem = spnHome.selectedItem as RequestMyAddress
            if (selItem.name == fragmentContext.resources.getString(R.string.add_addresses)){
                appointmentMainPresenter.goToAddressActivity()
            }else{
                // While restoring, this puts back the saved spinner index and counts one step
                // toward ending the restore.
                if (appointmentMainPresenter.appointment?.auxInitFragment!! == 1) {

                    val indexAddres = appointmentMainPresenter.appointment?.auxIndexAddressSelected
                    requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).setSelection(indexAddres!!)

                    validateFragment ++
                    validateInitFragment()
                }

                // The change is saved directly if there is no earlier id (0 or less), the id is
                // the same, or no services are chosen. Otherwise confirmChangeAddress gets the
                // spinner position, which returnIdAddress does not use in this look.
                if (appointmentMainPresenter.appointment?.idAddressSelected!! <= 0 || appointmentMainPresenter.appointment?.idAddressSelected == (spnHome.selectedItem as RequestMyAddress).id || appointmentMainPresenter.appointment?.selectedCategory == null || appointmentMainPresenter.appointment?.selectedCategory!!.isEmpty()){
                    appointmentMainPresenter.appointment?.idAddressSelected = (spnHome.selectedItem as RequestMyAddress).id!!
                    appointmentMainPresenter.appointment?.auxIndexAddressSelected = spnHome.selectedItemPosition
                }else{
                    appointmentMainPresenter.confirmChangeAddress(spnHome.selectedItemPosition)
                }

                appointmentMainPresenter.loadNearSede(appointmentMainPresenter.appointment?.appointmentType!!)
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {

        }

    }





    /**
     * Keeps a confirmed city or sede change. For code 1 it stores the city, reloads sedes and
     * clears the sede text, so the stored sede also becomes empty. In both cases it empties the
     * chosen services and shows the no-services layout.
     */
    override fun saveIdSede(item: Int) {
        auxLoadSpinner = 0
        if (item == 1) {
            appointmentMainPresenter.appointment?.auxStringCitySelected = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.toString()
            appointmentMainPresenter.loadSedeByCitySelected(requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity).text.toString())
            (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).setText("")
        }
        appointmentMainPresenter.appointment?.auxStringSedeSelected = requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede).text.toString()
        appointmentMainPresenter.appointment!!.selectedCategory = arrayListOf()
        noServices()
    }

    /**
     * Puts back the stored city and sede text. The item code is not used.
     */
    override fun returnIdSede(item: Int) {
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).setText(appointmentMainPresenter.appointment?.auxStringCitySelected.toString())
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).setText(appointmentMainPresenter.appointment?.auxStringSedeSelected.toString())
    }

    /**
     * Keeps a confirmed address change. The old look copies the spinner's id and position. The new
     * look copies the id of adressSelected, which loadSelectedAddress has already replaced. Chosen
     * services are cleared.
     */
    override fun saveIdAddress() {
        if (!showNewLook){
            appointmentMainPresenter.appointment?.idAddressSelected = (requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).selectedItem as RequestMyAddress).id!!
            appointmentMainPresenter.appointment?.auxIndexAddressSelected = requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).selectedItemPosition
        }else{
            appointmentMainPresenter.appointment?.idAddressSelected = (appointmentMainPresenter.appointment?.adressSelected)?.id!!
        }

        appointmentMainPresenter.appointment!!.selectedCategory = arrayListOf()
        noServices()
    }

    /**
     * In the new look, index is an address id, found in listDomicilios. changeViewDirection passes
     * it adressSelectedLast's id. `!!` throws if no address has that id. The old look ignores the
     * argument and uses the saved spinner index.
     */
    override fun returnIdAddress(index: Int) {
        if (showNewLook){
            loadSelectedAddress(listDomicilios.firstOrNull { it.id == index }!!)
        }else{
            val indexAddres = appointmentMainPresenter.appointment?.auxIndexAddressSelected
            requireView().findViewById<Spinner>(R.id.frgAppoiMain_sppHome).setSelection(indexAddres!!)
        }

    }

    override fun loadInHome() {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlInSede).visibility = View.GONE
    }

    /**
     * Shows the same eight views that noServices hides. The adapter's callback with code 2 removes
     * that service through the presenter.
     */
    override fun loadServices() {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelAppointment).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.frgAppoiMain_rvService).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.frgAppoiMain_imVAddService).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlServiceHour).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.frgAppoiMain_btnSearchApoi).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.frgAppoiMain_viewLine2).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlPrice).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.frgAppoiMain_viewLine3).visibility = View.VISIBLE

        val customAdapter = CustomCategoryAdapter(appointmentMainPresenter.appointment!!.selectedCategory, 2, appointmentMainPresenter.appointment?.appointmentType!!, go = {item, _, data -> if (item == 2) { appointmentMainPresenter.deleteService(data) } })
        val linearLayoutManager = LinearLayoutManager(fragmentContext)

        requireView().findViewById<RecyclerView>(R.id.frgAppoiMain_rvService).apply {
            layoutManager = linearLayoutManager
            adapter = customAdapter
        }
    }

    /**
     * The values are shown without padding, so 9 and 5 appear as "9" and "5".
     */
    override fun loadHour(hour: Int, min: Int) {
        requireView().findViewById<TextView>(com.galsalia.sw360.R.id.frgAppoiMain_tvHour).text = hour.toString()
        requireView().findViewById<TextView>(com.galsalia.sw360.R.id.frgAppoiMain_tvMinute).text = min.toString()
    }

    /**
     * Formats with the es-CO currency format with no decimals, so a fractional part never shows.
     */
    override fun loadCost(cost: Int) {
        val converter = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        converter.maximumFractionDigits = 0
        (requireView().findViewById<TextView>(com.galsalia.sw360.R.id.frgAppoiMain_textPrice)).text = converter.format(cost)
    }

    override fun noServices() {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelAppointment).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.frgAppoiMain_rvService).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.frgAppoiMain_imVAddService).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlServiceHour).visibility = View.GONE
        requireView().findViewById<Button>(R.id.frgAppoiMain_btnSearchApoi).visibility = View.GONE
        requireView().findViewById<View>(R.id.frgAppoiMain_viewLine2).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlPrice).visibility = View.GONE
        requireView().findViewById<View>(R.id.frgAppoiMain_viewLine3).visibility = View.GONE
    }

    /**
     * Marks the entry with the same name+address key as selected and every other entry in the
     * global address list as not selected. That list must not be null. The address becomes the
     * appointment's selected address, and its type 1 to 4 picks the icon. Any other type leaves
     * the last icon in place.
     */
    override fun loadSelectedAddress(address: RequestMyAddress) {
        GlobalsVar.globalMyInfo.addresses!!.forEach {
            if(it.name+it.address==address.name+address.address){
                it.isSelect = 1
            }else{
                it.isSelect=0
            }
        }
        appointmentMainPresenter.appointment!!.adressSelected = address
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelectedAddressInHome).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlNoSelectedAddressInHome).visibility = View.GONE

        //Nombre dirección
        requireView().findViewById<TextView>(R.id.frgAppoiMain_txtAddressInHome).text = address.name

        //Icono dirección
        val imgTypeAddress = requireView().findViewById<ImageView>(R.id.frgAppoiMain_imVTypeAddressInHome)
        when(address.type){
            1 -> imgTypeAddress.setImageResource(R.drawable.ic_heart_pink)
            2 -> imgTypeAddress.setImageResource(R.drawable.ic_office_blue)
            3 -> imgTypeAddress.setImageResource(R.drawable.ic_diamond_yellow)
            4 -> imgTypeAddress.setImageResource(R.drawable.ic_my_location_heart_blue)
        }

        //Direccion
        requireView().findViewById<TextView>(R.id.frgAppoiMain_txtAddressInfoInHome).text = address.address
        // calls is set to 1 only after this call. So the first loadSelectedAddress does not
        // redirect on the add_addresses entry, but later calls do.
        changeViewDirection(address)
        calls = 1
    }
    /**
     * The request code shared by openMyAddressesActivity and onActivityResult.
     */
    val MY_ADDRESSES_CODE: Int = 10
    /**
     * Runs after a new address is shown. The add_addresses label opens the address screen once
     * calls is above 0. A real address counts a restore step if needed, then either stores its id
     * or asks for confirmation, and then loads nearby sedes.
     */
    fun  changeViewDirection(address:RequestMyAddress){

        if (requireView().findViewById<TextView>(R.id.frgAppoiMain_txtAddressInHome).text == fragmentContext.resources.getString(R.string.add_addresses)){
            if (calls>0) {
                appointmentMainPresenter.goToAddressActivity()

            }
        }else{
            val indexAddres = appointmentMainPresenter.appointment?.auxInitFragment!!
            if (indexAddres == 1) {

                validateFragment ++
                validateInitFragment()
            }
            // Uses the same rule as the spinner listener: save directly when there is no earlier
            // id, the id is the same, or no services are chosen.
            if (appointmentMainPresenter.appointment?.idAddressSelected!! <= 0 || appointmentMainPresenter.appointment?.idAddressSelected == address.id || appointmentMainPresenter.appointment?.selectedCategory == null || appointmentMainPresenter.appointment?.selectedCategory!!.isEmpty()){
                appointmentMainPresenter.appointment?.idAddressSelected = address.id!!
            }else{
                // adressSelectedLast is set in onClickSelService. The `!!` throws if it was never
                // set.
                appointmentMainPresenter.confirmChangeAddress(appointmentMainPresenter.appointment?.adressSelectedLast!!.id!!)
            }

            appointmentMainPresenter.loadNearSede(appointmentMainPresenter.appointment?.appointmentType!!)
        }
    }
    private var calls = 0
    // Cuando no hay DIRECCION o se quiere agregar
    override fun loadNoSelectedAddress() {
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlNoSelectedAddressInHome).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlSelectedAddressInHome).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgAppoiMain_lnlNoSelectedAddressInHome).setOnClickListener {
            openMyAddressesActivity()
        }
    }

    /**
     * Only the request code is checked, so the presenter reloads the selected address even when
     * the user backs out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==MY_ADDRESSES_CODE){ appointmentMainPresenter.getMyAddressSelected() }
    }

    override fun openMyAddressesActivity() {
        startActivityForResult(Intent(fragmentContext, MyAddressesActivity::class.java), MY_ADDRESSES_CODE)
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    /**
     * With no services chosen, leaving reports code 3 to the callback at once. Otherwise the user
     * must confirm losing the changes, and cancelling leaves the screen as it is.
     */
    override fun backStep() {
        if (appointmentMainPresenter.appointment!!.selectedCategory.isNullOrEmpty()) {
            fragmentCallback.onFragmentSuccess(3)
        } else {
            (fragmentContext as AppointmentActivity).showCustomDialogConfirm(R.string.confirm, R.string.lost_change, cancellable = true, onAcceptEvent = object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    fragmentCallback.onFragmentSuccess(3)
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Setting the text from code does not fire the item-click listeners, so the stored city and
     * sede strings are not changed here.
     */
    override fun loadAutoCompleteFrom(cityName: String, sedeName: String) {
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).setText(cityName.trim())
        (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).setText(sedeName.trim())
        appointmentMainPresenter.loadNearSede(appointmentMainPresenter.appointment?.appointmentType!!)
    }

    /**
     * A blank dateSelected becomes today. A value that does not match "yyyy-MM-dd" throws
     * ParseException, and nothing here catches it. Both forms are written back to the appointment.
     */
    private fun loadDate() {
        val calendar: Calendar
        if (appointmentMainPresenter.appointment?.dateSelected.isNullOrBlank()) {
            calendar = Calendar.getInstance()
        } else {
            calendar = Calendar.getInstance()
            val dateService = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(appointmentMainPresenter.appointment?.dateSelected!!)!!

            calendar.time = dateService
        }

        // No locale is given, so the month name follows the device's default locale. The picker's
        // label comes from AppUtils instead.
        val dateFormatFormatted = SimpleDateFormat("MMMM dd").format(calendar.time)
        val dateFormatService = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

        requireView().findViewById<TextView>(com.galsalia.sw360.R.id.frgAppoiMain_tvDate).text = dateFormatFormatted
        appointmentMainPresenter.appointment?.dateSelectedFormatted = dateFormatFormatted
        appointmentMainPresenter.appointment?.dateSelected = dateFormatService

    }

    /**
     * Runs only in the sede flow. When restoring, it puts the stored city and sede back and
     * reloads sedes. Adding 2 reaches the sede-flow limit, so validateInitFragment ends the
     * restore right away.
     */
    private fun loadAutoCompleteSpinner() {
        if (appointmentMainPresenter.appointment?.auxInitFragment!! == 1) {
            (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).setText(appointmentMainPresenter.appointment?.auxStringCitySelected)
            appointmentMainPresenter.loadSedeByCitySelected((requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppCity)).text.toString())
            (requireView().findViewById<AutoCompleteTextView>(com.galsalia.sw360.R.id.frgAppoiMain_acSppSede)).setText(appointmentMainPresenter.appointment?.auxStringSedeSelected)
            validateFragment ++
            validateFragment ++
            validateInitFragment()
        }
    }

    /**
     * For example, in the sede flow a count of 2 resets auxInitFragment and the counter to 0. In
     * the home flow a count of 1 does the same. Any other count leaves both unchanged.
     */
    private fun validateInitFragment() {
        if (validateFragment == 2 && !appointmentMainPresenter.appointment?.appointmentType!!) {
            appointmentMainPresenter.appointment?.auxInitFragment = 0
            validateFragment = 0
        } else if (validateFragment == 1 && appointmentMainPresenter.appointment?.appointmentType!!) {
            appointmentMainPresenter.appointment?.auxInitFragment = 0
            validateFragment = 0
        }
    }

    /**
     * Always true, so the popup menu and the selected-address row are used instead of the spinner
     * branches.
     */
    val showNewLook = true
    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading dialog so it does not stay on screen after the fragment is gone.
        spinnerDialog.hideSpinner()
    }

    /**
     * Always returns true after backStep, whichever branch backStep takes.
     */
    override fun onBackPressed(): Boolean {
        backStep()
        return true
    }
}
