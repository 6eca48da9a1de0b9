/*
 * Shows the extra services added to a selected appointment, together with paid and owed cost and
 * time, and wires the save, message and deny buttons to the presenter. createInstance must run
 * first: it stores the appointment entity, which onViewCreated gives to the presenter before
 * calling load. The remaining View methods fill the list, the currency amounts and the hour and
 * minute fields, switching owed values from gray to pink when anything is owed. Back presses are
 * never handled here, so the host activity passes them to its presenter.
 */
package com.galsalia.sw360.view.my_appointments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsAddServicesPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomMyAppointmentServiceAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class MyAppointmentsAddServicesFragment: BaseFragment<MyAppointmentsAddServicesContract.View, MyAppointmentsAddServicesPresenter>(),
    MyAppointmentsAddServicesContract.View, BaseFragmentIOnBackPressed {

    /**
     * Filled by injectFragment in onCreateView; any read before that throws.
     */
    @Inject lateinit var myAppointmentsAddServicesPresenter: MyAppointmentsAddServicesPresenter
    /**
     * Appointment passed to createInstance; it is read only in onViewCreated, which copies it into
     * the presenter.
     */
    private var data: MyAppointmentsEntity? = null
    var costOwed = 0

    override val fragmentContext: Context get() = parentActivityContext

    override fun getFragmentView(): MyAppointmentsAddServicesContract.View = this

    override fun createPresenter(): MyAppointmentsAddServicesPresenter = myAppointmentsAddServicesPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_appointments_additional_products, container, false)
    }

    /**
     * Configures this instance instead of creating a new one: it sets the callback, context and
     * container config, then casts the data to MyAppointmentsEntity, which throws for any other
     * type or for null. The same object is returned.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T):
            BaseFragment<MyAppointmentsAddServicesContract.View, MyAppointmentsAddServicesPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        this.data = dataFragment as MyAppointmentsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(true, false, "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must hold the appointment before load runs, since loadAdditionalServices
        // reads it back from there.
        myAppointmentsAddServicesPresenter.myAppointment = data
        // Created before load so that showSpinner, stopSpinner and the hide in onDestroy have a
        // dialog to act on.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        myAppointmentsAddServicesPresenter.load()

        (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).visibility = View.GONE
        (fragmentContext as MyAppointmentsActivity).findViewById<ImageView>(R.id.actM_imvReload).visibility = View.INVISIBLE
        // The save, message and deny buttons only forward to the presenter; the fragment keeps no
        // state of its own for them.
        this.requireView().findViewById<ImageView>(R.id.frgMyAppointmentsAddServices_imvSave).setOnClickListener { myAppointmentsAddServicesPresenter.aceptServices() }
        this.requireView().findViewById<ImageView>(R.id.frgMyAppointmentsAddServices_imvWhatsApp).setOnClickListener { myAppointmentsAddServicesPresenter.goWhatsAppMessage() }
        this.requireView().findViewById<ImageView>(R.id.frgMyAppointmentsAddServices_imvDeny).setOnClickListener { myAppointmentsAddServicesPresenter.denyProducts() }
    }

    /**
     * Builds a fresh layout manager and adapter on each call, replacing any earlier list. The !!
     * throws if the presenter's appointment, its selected entry or its product list is null. The
     * adapter's callback value is passed straight to denyProduct.
     */
    override fun loadAdditionalServices() {
        val linearLayoutManager = LinearLayoutManager(fragmentContext)
        val adapter = CustomMyAppointmentServiceAdapter(
            myAppointmentsAddServicesPresenter.myAppointment?.myAppointmentSelected?.products!!,
            2,
            { myAppointmentsAddServicesPresenter.denyProduct(it) }
        )
        this.requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsAddServices_rvServices).layoutManager = linearLayoutManager
        this.requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsAddServices_rvServices).adapter = adapter
    }

    override fun loadCost(costPaid: Int, costOwed: Int) {
        // Colombian Spanish currency format with fraction digits capped at zero, so an amount like
        // 25000 shows as a whole peso value with locale grouping and no cents.
        val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        format.maximumFractionDigits = 0
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCost).text = format.format(costPaid)

        val formatOwed = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        formatOwed.maximumFractionDigits = 0
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCostOwed).text = formatOwed.format(costOwed)

        // The costOwed parameter shadows the costOwed property, which this method leaves
        // unchanged. Nothing owed greys the owed amount and the alert icon; any other value turns
        // them pink.
        if(costOwed == 0) {
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCostOwed).setTextColor(fragmentContext!!.getColor(R.color.colorGray))
            this.requireView().findViewById<ImageView>(R.id.frgManagerAppAdd_ivAlert).setImageResource(R.drawable.ic_alarm_gray)
        } else {
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCostOwed).setTextColor(fragmentContext!!.getColor(R.color.colorPink))
            this.requireView().findViewById<ImageView>(R.id.frgManagerAppAdd_ivAlert).setImageResource(R.drawable.ic_alarm_pink)
        }
    }

    /**
     * Each field shows its raw integer with no padding, so 5 minutes reads 5, not 05.
     */
    override fun loadTime(hourPaid: Int, minutsPaid: Int, hourOwed: Int, minutsOwed: Int) {
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHour).text = hourPaid.toString()
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinuts).text = minutsPaid.toString()
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwed).text = hourOwed.toString()
        this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwed).text = minutsOwed.toString()
        // For non-negative inputs the sum is zero only when both parts are zero. For example, 0h
        // 0min turns the owed fields gray on a light-gray rounded background, while 0h 15min or 1h
        // 0min turns them pink on a soft-pink one.
        if((minutsOwed + hourOwed) == 0) {
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwed).setTextColor(fragmentContext!!.getColor(R.color.colorGray))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwed).setBackgroundResource(R.drawable.ly_border_gray_light2_background_gray_light2_rounded)
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwedAbbr).setTextColor(fragmentContext!!.getColor(R.color.colorGray))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwed).setTextColor(fragmentContext!!.getColor(R.color.colorGray))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwed).setBackgroundResource(R.drawable.ly_border_gray_light2_background_gray_light2_rounded)
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwedAbbrev).setTextColor(fragmentContext!!.getColor(R.color.colorGray))
        } else {
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwed).setTextColor(fragmentContext!!.getColor(R.color.colorPink))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwed).setBackgroundResource(R.drawable.ly_softpink_rounded)
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvHourOwedAbbr).setTextColor(fragmentContext!!.getColor(R.color.colorPink))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwed).setTextColor(fragmentContext!!.getColor(R.color.colorPink))
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwed).setBackgroundResource(R.drawable.ly_softpink_rounded)
            this.requireView().findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvMinutsOwedAbbrev).setTextColor(fragmentContext!!.getColor(R.color.colorPink))
        }
    }

    /**
     * Both spinner calls rely on the spinnerDialog created in onViewCreated.
     */
    override fun showSpinner() { spinnerDialog.showSpinner() }

    override fun stopSpinner() { spinnerDialog.hideSpinner() }

    /**
     * Always declines, so MyAppointmentsActivity falls through to its presenter's
     * backFragment(false).
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Hides the loading dialog so it is not left showing after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

}
