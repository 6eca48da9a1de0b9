/*
 * Shows the details of one appointment: its manager, address, services, payments, time and cost,
 * and its execution status. The appointment enters through createInstance and is stored in data.
 * onViewCreated hands it to the injected presenter, calls load(), and wires every button to a
 * presenter method. The presenter then drives the screen through the contract callbacks below,
 * which only set text, adapters, colours and visibility. createInstance must run before the view
 * is created, and injection in onCreateView must come before onViewCreated, because both data and
 * the presenter are read there.
 */
package com.galsalia.sw360.view.my_appointments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsInsidePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.CustomMapView
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomExecutionAppointmentAdapter
import com.galsalia.sw360.view.common.components.adapters.CustomMyAppointmentServiceAdapter
import com.galsalia.sw360.view.common.components.adapters.CustomMyAppointmentsPaymentMethods
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the contract View for its presenter, receives the ready map as OnMapReadyCallback, and
 * takes part in the base fragment's back-press handling.
 */
class MyAppointmentsInsideFragment : BaseFragment<MyAppointmentsInsideContract.View,
        MyAppointmentsInsidePresenter>(), MyAppointmentsInsideContract.View, OnMapReadyCallback ,
    BaseFragmentIOnBackPressed
{

    // Filled by injectFragment in onCreateView and returned unchanged by createPresenter. It is
    // lateinit, so reading it before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var myaAppointmentsInsidePresenter: MyAppointmentsInsidePresenter
    // Set only in createInstance and copied to the presenter in onViewCreated; it stays null if
    // createInstance was never called on this instance.
    private var data: MyAppointmentsEntity? = null

    // Null until onViewCreated looks it up, so the lifecycle forwards below use ?. and do nothing
    // before then.
    var mMapView: CustomMapView? = null

    // Returns the context given to createInstance. The casts to MyAppointmentsActivity further
    // down throw ClassCastException if that context is any other type.
    override val fragmentContext: Context get() = parentActivityContext

    override fun getFragmentView(): MyAppointmentsInsideContract.View  = this

    override fun createPresenter(): MyAppointmentsInsidePresenter = myaAppointmentsInsidePresenter


    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {

        // Injection must happen here, before onViewCreated reads the lateinit presenter.
        super.injectorBaseFragment().injectFragment(this)

        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_my_appointments_inside, container, false)

    }

    // Configures and returns this same instance instead of building a new one, with an empty
    // arguments bundle.
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback,
                                    dataFragment: T): BaseFragment<MyAppointmentsInsideContract.View, MyAppointmentsInsidePresenter> {
        val fragment = this
        val bundle = Bundle()
        fragment.arguments = bundle
        fragment.setFragmentCallback(fragmentCallback)
        fragment.parentActivityContext = context
        fragment.viewContainerConfig = viewContainerConfig()
        // let runs even when dataFragment is null, and the cast to the non-null type then throws,
        // so callers must pass a MyAppointmentsEntity.
        fragment.data = dataFragment.let { dataFragment as MyAppointmentsEntity}
        return fragment
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties  = ContainerViewConfigProperties(
            true,
            false,
            ""
    )


    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The appointment is handed to the presenter before load() is called.
        myaAppointmentsInsidePresenter.myAppointment = data
        // The dialog is created before load() so that showSpinner and stopSpinner, which read
        // spinnerDialog, have a dialog if the presenter calls them while loading.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)

        myaAppointmentsInsidePresenter.load()

        mMapView = requireView().findViewById(R.id.frgMyAppointmentsInside_mapView)

        // The map view gets onCreate with the saved state before getMapAsync; the lifecycle
        // overrides below forward the later events.
        mMapView?.onCreate(savedInstanceState)

        // When the map is ready, onMapReady hands it straight to the presenter.
        mMapView?.getMapAsync(this)

        // The in-way panel starts hidden on every view creation.
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay).visibility = View.GONE
        (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).visibility = View.VISIBLE
        (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).setOnClickListener {
            myaAppointmentsInsidePresenter.reloadPressedButton()
        }
        requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay)

        requireView().findViewById<Button>(R.id.frgMyAppointmentsInside_btnViewServices).setOnClickListener {
            myaAppointmentsInsidePresenter.goViewAddServices()
        }
        
        // The map was set up above, but its view is hidden at this point.
        requireView().findViewById<CustomMapView>(R.id.frgMyAppointmentsInside_mapView).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvRateUs).setOnClickListener {
            // Both !! throw NullPointerException if the presenter's appointment or its selected
            // entry is null when the icon is tapped.
            myaAppointmentsInsidePresenter.goRateUs(myaAppointmentsInsidePresenter.myAppointment!!.myAppointmentSelected!!)
        }
        requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvWpp).setOnClickListener {
            myaAppointmentsInsidePresenter.goWhatsAppMessage()
        }
        requireView().findViewById<Button>(R.id.frgMyAppointmentsInside_btnCancel).setOnClickListener{
            myaAppointmentsInsidePresenter.cancelAppointment()
        }
        requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay).setOnClickListener{
            // Toggles the in-way detail. Any state other than VISIBLE, including INVISIBLE, counts
            // as hidden, so it becomes VISIBLE.
            if (requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility == View.VISIBLE){
                requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.GONE
            }else{
                requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.VISIBLE
            }

        }
        requireView().findViewById<Button>(R.id.frgMyAppointmentsInside_btnBill).setOnClickListener{
            myaAppointmentsInsidePresenter.goViewBill()
        }
    }


    // Each lifecycle override calls super first and then forwards the same event to the map view.
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading dialog so it is not left on screen once the fragment is destroyed.
        spinnerDialog.hideSpinner()
        mMapView?.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    // The map arrives nullable and is passed on unchanged.
    override fun onMapReady(googleMap: GoogleMap?) {
        myaAppointmentsInsidePresenter.onMapReady(googleMap)

    }

    // Shows or removes the whole container that holds the view-services button.
    override fun showAcceptAdditionalServices(showAcceptButton: Boolean) {
        if (showAcceptButton){
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlViewServices).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlViewServices).visibility = View.GONE
        }
    }
   // Fills the screen from one appointment. It takes one of two paths: appointments in the home
   // (inHome) use the home address and the execution and transaction lists, while the others use
   // the sede address and a fixed status header. After that it sets the extra address line, the
   // profile image, the id, the totals, the payment rows and the services list.
   @SuppressLint("SetTextI18n")
   override fun loadSelectAppointment(data: MyAppointmentsData) {

       requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtManager).text = data.managerName
       requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtManagerHour).text = data.hour
       if (data.inHome) {
           requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMyAddress).text =
               data.homeAddress
           requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMyAddressExtra).text =
               data.aditionalHomeAddress
           // Only the value 1 counts as cancelled; any other value takes the not-cancelled path.
           if (data.cancelled == 1){
               requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.GONE
               requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay).visibility = View.GONE
           }else{
               requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.VISIBLE
               requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay).visibility = View.VISIBLE
           }
           // The execution and payment-method lists are loaded only for appointments in the home.
           // In the sede branch those RecyclerViews are not touched.
           loadExecutionStatusAdapter(data)
           loadMethodsAdapter(data.listTransactionMyAppointment)
       }
        else
       {
           requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMyAddress).text =
               data.sedeAddress
           requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMyAddressExtra).text =
               data.aditionalSedeAddress
           // In the sede branch, both the cancelled and done cases hide the in-way hour text and
           // icon; only the header string differs.
           requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.GONE
           if (data.cancelled == 1)
           {
               requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_tvExecutionStatusHeader).text = resources.getString(R.string.cancelled)
               requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHourInWay).visibility = View.GONE
               requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay).visibility = View.GONE
           }
            else
           {
               requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_tvExecutionStatusHeader).text = resources.getString(R.string.done)
               requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHourInWay).visibility = View.GONE
               requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvHourInWay).visibility = View.GONE
           }
       }
       // Picks the extra address from the same branch used above and hides its line when that
       // value is null or empty. Nothing here makes the line visible again.
       if((if (data.inHome) data.aditionalHomeAddress else data.aditionalSedeAddress).isNullOrEmpty()){
           requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMyAddressExtra).visibility = View.GONE
       }
       // A null or empty URL falls back to the bundled local drawable.
       if (data.profileImageUrl.isNullOrEmpty()){
           AppUtils().bindLocalImage(requireContext(),requireView().findViewById(R.id.frgMyAppointmentsInside_imvProfile), R.drawable.ic_logo_frida)
       } else{
           AppUtils().bindImage(requireContext(),requireView().findViewById(R.id.frgMyAppointmentsInside_imvProfile), data.profileImageUrl)
       }
       requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtIdappoint).text =  data.idDate.toString()
       // The total is the sum of each product's total, and a null list gives 0. For example,
       // totals of 30000 and 45000 show 75000. The sum is an Int, so it wraps past Int.MAX_VALUE.
       val listServices = data.products
       var totalPrice: Int
       if (listServices != null) {
           totalPrice = 0
           listServices.forEach(){
               totalPrice += it.total
           }
       } else {
           totalPrice = 0
       }
       // The Colombian-peso formatter drops decimals by rounding to whole units. loadCost also
       // writes txtMoney1, so the value shown is from whichever of the two runs last.
       requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMoney1).text = NumberFormat.getCurrencyInstance(Locale("es","CO")).apply { maximumFractionDigits = 0 }.format(totalPrice)
       requireView().findViewById<TextView>(R.id.fmai_TvPayCreditCard).text = NumberFormat.getCurrencyInstance(Locale("es","CO")).apply { maximumFractionDigits = 0 }.format(data.paymentCreditCard)
       requireView().findViewById<TextView>(R.id.fmai_TvPayWallet).text = NumberFormat.getCurrencyInstance(Locale("es","CO")).apply { maximumFractionDigits = 0 }.format(data.paymentWallet)
       // Null payment dates show as empty text.
       requireView().findViewById<TextView>(R.id.fmai_TvDateCreditCard).text = data.paymentCreditCardDate ?: ""
       requireView().findViewById<TextView>(R.id.fmai_TvDateWallet).text = data.paymentWalletDate ?: ""


       // Like the total above, a null product list is handled; the services list is then left unset.
       if (listServices != null) {
           val serviceAdapter = CustomMyAppointmentServiceAdapter(listServices, 0, {})
           requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvServices).layoutManager = LinearLayoutManager(fragmentContext)
           requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvServices).adapter = serviceAdapter
       }
    }

    // Sets the status header text and the in-way hour text shown beside it.
    override fun  setHeaderExecutionStatus( status: String, hour: String )
    {
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_tvExecutionStatusHeader).text = status
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHourInWay).text = hour
    }

    // Removes the whole status block, header included.
    override fun  hideHeaderExecutionStatus()
    {
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlStatusApp).visibility = View.GONE
    }

    // INVISIBLE keeps the reload icon's space in the activity layout, while false brings the icon
    // back.
    override fun  isBeforeDate(isBefore: Boolean)
    {
        if (isBefore) (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).visibility = View.INVISIBLE
        else (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).visibility = View.VISIBLE
    }

    // Shows the container holding the cancel button; isNotCancellable below removes it.
    override fun  isCancellable()
    {
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlBtnCancel).visibility = View.VISIBLE
    }

    override fun  isNotCancellable()
    {
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlBtnCancel).visibility = View.GONE
    }

    // Removes the credit-card payment row set up in loadSelectAppointment.
    override fun hidePaymentCreditCard() {
        requireView().findViewById<LinearLayout>(R.id.fmai_LnlCreditCard).visibility = View.GONE
    }

    // Removes the wallet payment row set up in loadSelectAppointment.
    override fun hidePaymentWallet() {
        requireView().findViewById<LinearLayout>(R.id.fmai_LnlWallet).visibility = View.GONE
    }

    // A non-empty execution list gets its own adapter. A null or empty list hides both the in-way
    // detail and the status block, overriding the VISIBLE that loadSelectAppointment may have set
    // just before.
    private fun loadExecutionStatusAdapter( data: MyAppointmentsData)
    {
        if (!data.executiondAppointment.isNullOrEmpty()){
            val executeAdapter = CustomExecutionAppointmentAdapter(data.executiondAppointment!!)
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvExecutionStatus).layoutManager = LinearLayoutManager(fragmentContext)
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvExecutionStatus).adapter = executeAdapter
        }else{
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlInWay2).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsInside_lnlStatusApp).visibility = View.GONE
        }
    }

    // A null or empty transaction list hides the payments RecyclerView. Nothing here shows it
    // again, so a later call with data fills it while it stays hidden.
    private fun loadMethodsAdapter(data: List<ResponseMyAppointments.TransactionMyAppointment>?) {

        if (data.isNullOrEmpty()) {

            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvPagos).visibility = View.GONE

        }
        else
        {
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvPagos).layoutManager = LinearLayoutManager(fragmentContext)
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsInside_rvPagos).adapter = CustomMyAppointmentsPaymentMethods(data)
        }
    }

    // Writes the raw numbers with no zero padding, so 5 minutes shows "5". The owed pair turns
    // gray when hours plus minutes is 0 and pink otherwise; for example, 0 h 0 m is gray and 1 h 0
    // m is pink. The test is on the sum, so it means "both zero" only when neither value is
    // negative.
    @SuppressLint("SetTextI18n")
    override fun loadTime(hourPaid: Int, minutsPaid: Int, hourOwed: Int, minutsOwed: Int) {
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour1).text = hourPaid.toString()
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute1).text = minutsPaid.toString()

        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour2).text = hourOwed.toString()
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute2).text = minutsOwed.toString()
        if((minutsOwed+hourOwed)==0){
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour2).setTextColor(fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour2).setBackgroundResource(R.drawable.ly_border_gray_light2_background_gray_light2_rounded)
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHourAbbrev).setTextColor(fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute2).setTextColor(fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute2).setBackgroundResource(R.drawable.ly_border_gray_light2_background_gray_light2_rounded)
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinutsAbbrev).setTextColor(fragmentContext.getColor(R.color.colorGray))
        }else{

            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour2).setTextColor(fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHour2).setBackgroundResource(R.drawable.ly_softpink_rounded)
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtHourAbbrev).setTextColor(fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute2).setTextColor(fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinute2).setBackgroundResource(R.drawable.ly_softpink_rounded)
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMinutsAbbrev).setTextColor(fragmentContext.getColor(R.color.colorPink))
        }
    }

    // Writes paid and owed amounts with the same whole-peso formatter. Owed 0 gives gray text and
    // the gray alarm icon; any other value, negative included, gives pink.
    @SuppressLint("SetTextI18n")
    override fun loadCost(costPaid: Int, costOwed: Int) {
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMoney1).text =NumberFormat.getCurrencyInstance(Locale("es","CO")).apply { maximumFractionDigits = 0 }.format(costPaid)
        requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMoney2).text =NumberFormat.getCurrencyInstance(Locale("es","CO")).apply { maximumFractionDigits = 0 }.format(costOwed)
        if(costOwed==0){
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMoney2).setTextColor(fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvTime2).setImageResource(R.drawable.ic_alarm_gray)
        }else{
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsInside_txtMoney2).setTextColor(fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<ImageView>(R.id.frgMyAppointmentsInside_imvTime2).setImageResource(R.drawable.ic_alarm_pink)
        }
    }

    // Both spinner calls delegate to the dialog created in onViewCreated.
    override fun showSpinner() {
        spinnerDialog.showSpinner()    }

    override fun stopSpinner() { spinnerDialog.hideSpinner() }

    override fun onBackPressed(): Boolean = false
}
