/*
 * Lists the services available for an appointment and forwards the service the user taps to the
 * presenter. createInstance stores the context, callback and AppointmentEntity; onViewCreated
 * gives that entity to the presenter, shows the spinner and calls load. The result arrives through
 * loadServiceAdapter, which fills the RecyclerView with a CustomServicesAdapter. A tap with action
 * 1 calls nextStep with the tapped service.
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
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppointmentServicesPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomServicesAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentServicesFragment : BaseFragment<AppointmentServicesContract.View, AppointmentServicesPresenter>(),
    AppointmentServicesContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var appointmentServicesPresenter: AppointmentServicesPresenter

    override val fragmentContext: Context get() = parentActivityContext

    override fun getFragmentView(): AppointmentServicesContract.View = this

    override fun createPresenter(): AppointmentServicesPresenter = appointmentServicesPresenter

    /**
     * Must be called before the fragment is attached, since onViewCreated needs data and
     * fragmentContext. A null or non-AppointmentEntity dataFragment makes the cast throw; the same
     * instance is returned.
     */
    override fun <T : Any?> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AppointmentServicesContract.View, AppointmentServicesPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as AppointmentEntity
        return this
    }

    /**
     * Holds the entity only until onViewCreated hands it to the presenter.
     */
    private var data: AppointmentEntity? = null

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(
        true,
        false,
        ""
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the lateinit presenter is used in onViewCreated; without it that access
        // throws.
        injectorBaseFragment().injectFragment(this)

        return inflater.inflate(R.layout.fragment_services_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before load() so the services are loaded for this appointment.
        appointmentServicesPresenter.appointment = data

        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)

        showSpinner()
        appointmentServicesPresenter.load()


    }

    override fun loadServiceAdapter(data: List<ResponseServices>) {
        // Action codes other than 1 fall through the when and are ignored.
        val servicesAdapter = CustomServicesAdapter(data, { response: Int, responseData: ResponseServices ->
            when (response) {
                // Action 1: the user picked this service
                1 -> {
                    appointmentServicesPresenter.nextStep(responseData)
                }
            }
        })
        val layoutManager = LinearLayoutManager(fragmentContext)
        // view!! throws if results arrive after the fragment's view is destroyed.
        view!!.findViewById<RecyclerView>(R.id.frgServicesMain_myListRv).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.frgServicesMain_myListRv).adapter = servicesAdapter


    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the dialog on destroy so it does not outlive the fragment.
        spinnerDialog.hideSpinner()
    }

    /**
     * Returns false in every case.
     */
    override fun onBackPressed(): Boolean = false


}
