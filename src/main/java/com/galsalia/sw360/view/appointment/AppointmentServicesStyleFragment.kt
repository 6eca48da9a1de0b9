/*
 * Runs the appointment step where the user picks nail styles, with a grid of all options and a
 * horizontal row of the styles already chosen. createInstance stores the appointment and callback
 * on this instance, onCreateView injects the presenter, and onViewCreated shows a spinner, passes
 * the appointment to the presenter and calls load(). The two load…Adapter view methods render what
 * the presenter supplies, and stopping the spinner waits for the options grid. Taps on grid items,
 * the no-preference checkbox and the add button are forwarded to the presenter, which owns the
 * selection lists.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppointmentServicesStylePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomSelectNailAdapter
import com.galsalia.sw360.view.common.components.adapters.CustomSelectedNailAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentServicesStyleFragment: BaseFragment<AppointmentServicesStyleContract.View, AppointmentServicesStylePresenter>(),
    AppointmentServicesStyleContract.View, BaseFragmentIOnBackPressed {

    //Injection
    @Inject lateinit var appointmentServicesStylePresenter: AppointmentServicesStylePresenter
    //Communication
    private var data: AppointmentEntity? = null

    //Methods
    override fun getFragmentContext(): Context {
        return getParentActivityContext()
    }

    override fun getFragmentView(): AppointmentServicesStyleContract.View {
        return this
    }

    override fun createPresenter(): AppointmentServicesStylePresenter {
        return appointmentServicesStylePresenter
    }

    /**
     * Configures this same instance instead of building a new one, so it must run before the view
     * is created because onViewCreated reads data. The cast throws if dataFragment is null or is
     * not an AppointmentEntity.
     */
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AppointmentServicesStyleContract.View, AppointmentServicesStylePresenter> {
        // The new Bundle is left empty, so the appointment lives only in the data field.
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        data = dataFragment as AppointmentEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must happen here, before onViewCreated reads the lateinit presenter, or that
        // access throws.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_services_style, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created before showSpinner(), because showSpinner(), stopSpinner() and
        // onDestroy() all use spinnerDialog.
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        showSpinner()
        // The appointment must reach the presenter before load(), and the appointment!! check
        // below throws if it was never set.
        appointmentServicesStylePresenter.appointment = data
        appointmentServicesStylePresenter.load()

        // With no selected nails yet, the selected-styles section is hidden at once, matching the
        // empty branch of loadStyleSelectedAdapter.
        if(appointmentServicesStylePresenter.appointment!!.selectedNail.isEmpty()){
            requireView().findViewById<View>(R.id.frgServicesStyle_divServices).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.frgServicesStyle_selectTv).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.frgServicesStyle_lnlStyle1).visibility = View.GONE
        }

        // Fires for both states, so unchecking also reaches cleanNailSelections(false). This
        // includes the code unchecking it in the select branch below.
        requireView().findViewById<CheckBox>(R.id.frgServicesStyle_chbNoPreference).setOnCheckedChangeListener { _, isChecked ->
            appointmentServicesStylePresenter.cleanNailSelections(isChecked)
        }

        // Only forwards to nextStep(); any check that enough styles are chosen must happen in the
        // presenter.
        requireView().findViewById<Button>(R.id.frgServicesStyle_addStyles).setOnClickListener {
            appointmentServicesStylePresenter.nextStep()
        }

        requireView().findViewById<ImageView>(R.id.frgServicesStyle_ivInformation).setOnClickListener(informationOnClick)
    }

    override fun loadStyleOptionsAdapter(data: List<ResponseStyle>, cleanSelections: Boolean) {
        // The grid is bound to auxSelectedNail, not selectedNail, so its marks reflect the working
        // list.
        val nails = appointmentServicesStylePresenter.appointment!!.auxSelectedNail
        // what: 1 = select, 2 = deselect, 3 = maximum of colors reached
        val adapter = CustomSelectNailAdapter(data, nails, cleanSelections){ what, position, item ->
            when(what){
                // Selecting a style clears "no preference". The listener runs only when the box
                // changes, so cleanNailSelections(false) follows addNail only if the box was
                // checked.
                1 -> {
                    appointmentServicesStylePresenter.addNail(item)
                    requireView().findViewById<CheckBox>(R.id.frgServicesStyle_chbNoPreference).isChecked = false
                }
                2 -> {
                    appointmentServicesStylePresenter.deleteNail(position, item)
                }
                // Leaves the selection unchanged and only shows a one-button dialog through the
                // presenter.
                3 -> {
                    val title = getFragmentContext()!!.resources.getString(R.string.please)
                    val description = getFragmentContext()!!.resources.getString(R.string.six_colors_maximun)
                    appointmentServicesStylePresenter.showMessageDialogOneButton(title, description)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.frgServicesStyle_nailOptionRv).adapter = adapter
        // Three columns, so for example seven styles fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(getFragmentContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.frgServicesStyle_nailOptionRv).layoutManager = layoutManager
        // The spinner is hidden only here, so if the options are never loaded it stays up until
        // onDestroy.
        stopSpinner()
    }

    override fun loadStyleSelectedAdapter(data: List<ResponseStyle>) {
        // divServices and lnlStyle1 are GONE and give up their space, but selectTv is INVISIBLE
        // and keeps its space in the layout.
        if(data.isEmpty()){
            requireView().findViewById<View>(R.id.frgServicesStyle_divServices).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.frgServicesStyle_selectTv).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.frgServicesStyle_lnlStyle1).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.frgServicesStyle_lnlStyle1).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.frgServicesStyle_divServices).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.frgServicesStyle_selectTv).visibility = View.VISIBLE
            // The click handler ignores its item, so the selected row only displays styles and
            // cannot change them.
            val adapter = CustomSelectedNailAdapter(data) { _ -> }
            requireView().findViewById<RecyclerView>(R.id.frgServicesStyle_nailSelectedRv).adapter = adapter
            val layoutManager = LinearLayoutManager(getFragmentContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.frgServicesStyle_nailSelectedRv).layoutManager = layoutManager
        }
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    /**
     * Hides the dialog so it does not stay on screen after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The fragment context must be both an AppointmentActivity and a MainActivity, or one of the
     * casts throws. The !! on the URL throws if the fragment has no context.
     */
    private val informationOnClick = View.OnClickListener {
        val parentActivity = (getFragmentContext() as AppointmentActivity)
        val informationUrl = context?.resources?.getString(R.string.super_wow_url)!!
        (parentActivity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            R.string.information,
            R.string.more_information,
            1,
            informationUrl,
            "",
            false,
            object : CustomDialogConfirmOneButtonEvent{
                // Accepting does nothing more than whatever the dialog itself does on accept.
                override fun onAccept() {}
            })
    }
}
