/*
 * Lets the user pick appointment priorities from a list before moving to the next step.
 * createInstance keeps the AppointmentEntity, and onViewCreated gives it to the presenter, creates
 * the spinner dialog and calls load. The public methods loadAdapter, enabledContinue and
 * noEnabledContinue rebuild the list and switch the next and clean buttons between working and
 * inert states, with clicks forwarded to the presenter's selectPriority, nextStep and
 * cleanPriorities. The spinner dialog made in onViewCreated is hidden again in onDestroy.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentFilterContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppointmentFilterPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentPriorityAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentFilterFragment : BaseFragment<AppointmentFilterContract.View, AppointmentFilterPresenter>(),
    AppointmentFilterContract.View {
    @Inject
    lateinit var appointmentFilterPresenter: AppointmentFilterPresenter
    /**
     * Set only in createInstance and handed to the presenter once the view exists.
     */
    private var data : AppointmentEntity? =null

    override val fragmentContext: Context
        get() = parentActivityContext

    override fun getFragmentView(): AppointmentFilterContract.View
        = this

    override fun createPresenter(): AppointmentFilterPresenter {
        return appointmentFilterPresenter
    }
    /**
     * Keeps the callback, the context and the entity; a dataFragment that is not an
     * AppointmentEntity makes the cast throw.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment : T): BaseFragment<AppointmentFilterContract.View, AppointmentFilterPresenter> {
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        this@AppointmentFilterFragment.data = dataFragment as AppointmentEntity
        return this@AppointmentFilterFragment
    }
    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_filter, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before load so that the presenter reads the entity given to createInstance.
        appointmentFilterPresenter.appointment = data
        // onDestroy unwraps spinnerDialog with !!, so it relies on this line having run.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        appointmentFilterPresenter.load()
    }


    /**
     * Builds a new adapter over the entity's selectedPriority on each call, which must not be
     * null; taps on disabled items are ignored, and enabled ones pass their type and title to
     * selectPriority.
     */
    fun loadAdapter() {

        val adaper = CustomAppointmentPriorityAdapter(appointmentFilterPresenter.appointment!!.selectedPriority!!){ dt ->
            if (dt.enabled) {
                appointmentFilterPresenter.selectPriority(dt.type, dt.title)
            }
        }

        // let only scopes the context here; the layout manager and the adapter go on the same
        // RecyclerView, and the view must already exist.
        fragmentContext.let {
            val layoutManager = LinearLayoutManager(it)
            view!!.findViewById<RecyclerView>(R.id.frgAppoiF_rv).setLayoutManager(layoutManager)
            view!!.findViewById<RecyclerView>(R.id.frgAppoiF_rv).adapter = adaper
        }
    }

    /**
     * Shows the clean control, paints the next button pink and connects next to nextStep and clean
     * to cleanPriorities.
     */
    fun enabledContinue() {
        view!!.findViewById<LinearLayout>(R.id.frgAppoiF_btnClean).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.frgAppoiF_btnNext).background = fragmentContext.resources.getDrawable(R.drawable.ly_border_pink_background_pink_rounded)
        view!!.findViewById<Button>(R.id.frgAppoiF_btnNext).setOnClickListener { appointmentFilterPresenter.nextStep() }
        view!!.findViewById<LinearLayout>(R.id.frgAppoiF_btnClean).setOnClickListener { appointmentFilterPresenter.cleanPriorities() }

    }
    /**
     * INVISIBLE keeps the clean control's layout space, and the empty lambdas replace the earlier
     * listeners, so both controls stay clickable but do nothing.
     */
    fun noEnabledContinue() {
        view!!.findViewById<LinearLayout>(R.id.frgAppoiF_btnClean).visibility = View.INVISIBLE
        view!!.findViewById<Button>(R.id.frgAppoiF_btnNext).background = fragmentContext.resources.getDrawable(R.drawable.ly_border_gray_background_gray_rounded)
        view!!.findViewById<Button>(R.id.frgAppoiF_btnNext).setOnClickListener {}
        view!!.findViewById<LinearLayout>(R.id.frgAppoiF_btnClean).setOnClickListener {}
    }

    /**
     * Hides the loading spinner when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog!!.hideSpinner()
    }
}
