/*
 * Fragment that shows a list of selectable options for one appointment. createInstance stores the
 * appointment, the injected presenter receives it once the view exists, and then load() is called
 * on the presenter. loadAdapter fills the list, and tapping a row passes that row's id and title
 * to the presenter's selectPriority.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentFilterSelContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentSelectOptionEntity
import com.galsalia.sw360.presenter.appointment.AppointmentFilterSelPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentSelectOptionAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentFilterSelFragment: BaseFragment<AppointmentFilterSelContract.View, AppointmentFilterSelPresenter>(), AppointmentFilterSelContract.View{

    override fun  getFragmentView(): AppointmentFilterSelContract.View = this
    override fun  getFragmentContext(): Context = parentActivityContext
    @Inject
    lateinit var appointmentFilterSelPresenter: AppointmentFilterSelPresenter

    override fun createPresenter(): AppointmentFilterSelPresenter = appointmentFilterSelPresenter

    private var data: AppointmentEntity? = null

    /**
     * Must run before the view is created, because onViewCreated reads data. If dataFragment is
     * not an AppointmentEntity, the cast throws ClassCastException.
     */
    override fun  <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T ): BaseFragment<AppointmentFilterSelContract.View, AppointmentFilterSelPresenter> {
        this.arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()

        this.data = dataFragment as AppointmentEntity

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(
            true,
            false,
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens here, before onViewCreated reads the lateinit presenter. Reading it
        // earlier would throw UninitializedPropertyAccessException.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_filter_sel, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null if createInstance was never called on this instance.
        appointmentFilterSelPresenter.appointment = data
        // The spinner is created before load() so it exists for any loading that follows.
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        appointmentFilterSelPresenter.load()
    }

    fun loadAdapter(lista: java.util.ArrayList<AppointmentSelectOptionEntity>){
        // Each tap forwards only the tapped option's id and title to the presenter.
        val adapter = CustomAppointmentSelectOptionAdapter(lista, go = { dt ->
            appointmentFilterSelPresenter.selectPriority(dt.id, dt.title)
        }, null)
        val manager = LinearLayoutManager(getFragmentContext())
        // view!! throws if this is called before the view is created or after it is destroyed.
        view!!.findViewById<RecyclerView>(R.id.frgAppoiFS_rv)!!.layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.frgAppoiFS_rv)!!.adapter = adapter


    }
    override fun onDestroy() {
        super.onDestroy()
        // spinnerDialog!! throws if onViewCreated never ran, for example when the fragment is
        // destroyed before it gets a view.
        spinnerDialog!!.hideSpinner()
    }
}
