/*
 * Shows the categories of the service already picked for an appointment, or a no-categories
 * notice, and passes the user's choice on to the presenter. The fragment is set up in two phases:
 * createInstance stores the context, callback and AppointmentEntity, and onViewCreated hands that
 * entity to the presenter, opens the loading spinner and starts load. Results come back through
 * loadCategoryAdapter or loadEmptyCategoryAdapter, which switch visibility between the list
 * container and the empty-state layout. The presenter's appointment object is shared state: the
 * fragment reads it for labels and writes categorySelected into it before nextStep.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppointmentServicesCategoryPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomCategoryAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentServicesCategoryFragment : BaseFragment<AppointmentServicesCategoryContract.View, AppointmentServicesCategoryPresenter>(),
    AppointmentServicesCategoryContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var appointmentServicesCategoryPresenter: AppointmentServicesCategoryPresenter

    override val fragmentContext: Context get() = parentActivityContext

    override fun getFragmentView(): AppointmentServicesCategoryContract.View = this

    override fun createPresenter(): AppointmentServicesCategoryPresenter = appointmentServicesCategoryPresenter

    /**
     * Has to run before the fragment is attached, because onViewCreated reads data and
     * fragmentContext. dataFragment must be a non-null AppointmentEntity: any other type, or null,
     * makes the cast throw. Returns the same instance so the caller can chain it.
     */
    override fun <T : Any?> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AppointmentServicesCategoryContract.View, AppointmentServicesCategoryPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as AppointmentEntity
        return this
    }

    /**
     * Holds the entity from createInstance until onViewCreated copies it to the presenter; stays
     * null if createInstance was never called.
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
        // Injection has to happen here, before onViewCreated reads the lateinit presenter, or that
        // access throws UninitializedPropertyAccessException.
        injectorBaseFragment().injectFragment(this)

        return inflater.inflate(R.layout.fragment_services_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before load() so the presenter loads categories for this appointment and not a
        // stale or null one.
        appointmentServicesCategoryPresenter.appointment = data

        // The dialog is created before showSpinner, which uses it at once.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)

        showSpinner()
        appointmentServicesCategoryPresenter.load()

        // Shows the chosen service name as the header while the category list is still loading.
        this.view!!.findViewById<TextView>(R.id.frgServicesCategory_tvCategoryActive).text = appointmentServicesCategoryPresenter.appointment?.servicesSelectedName

    }

    override fun loadCategoryAdapter(data: List<ResponseCategory>, price: List<ResponsePrice>) {

        // The list container is shown and the empty-state layout hidden, so the screen reflects
        // the latest result even if an empty result came first.
        view!!.findViewById<RelativeLayout>(R.id.frgServicesCategory_rvlMain).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.frgServicesCategory_myNoCategories).visibility = View.GONE

        // appointmentType!! throws if the presenter has no appointment or the appointment has no
        // type, so load must only report results once appointment is set.
        val categoryAdapter = CustomCategoryAdapter(data,
            1,
            appointmentServicesCategoryPresenter.appointment?.appointmentType!!,
            { response: Int, category: Int, responseData: ResponseCategory ->
                when (response) {
                    // Action 1: the user picked this category
                    1 -> {
                        val appointment = appointmentServicesCategoryPresenter.appointment

                        // categorySelected is written onto the shared appointment before nextStep
                        // so the next step sees the chosen category; if appointment is null the
                        // write is skipped but nextStep still runs.
                        appointment?.categorySelected = category
                        appointmentServicesCategoryPresenter.nextStep(responseData)
                    }
                }
            })

        val layoutManager = LinearLayoutManager(fragmentContext)
        // The RecyclerView is looked up twice; each lookup finds the same view by id, and view!!
        // throws if the fragment's view is already destroyed.
        view!!.findViewById<RecyclerView>(R.id.frgServicesCategory_myListRv).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.frgServicesCategory_myListRv).adapter = categoryAdapter

    }

    override fun loadEmptyCategoryAdapter() {
        // Mirror of loadCategoryAdapter: hides the list and shows the empty-state layout.
        view!!.findViewById<RelativeLayout>(R.id.frgServicesCategory_rvlMain).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.frgServicesCategory_myNoCategories).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.frgServicesCategory_tvCategory).text = appointmentServicesCategoryPresenter.appointment?.servicesSelectedName
        // The message is built from servicesSelectedName; with a null appointment the template
        // inserts the text "null".
        view!!.findViewById<TextView>(R.id.frgServicesCategory_tvNotCategory).text = "No hay servicios de ${appointmentServicesCategoryPresenter.appointment?.servicesSelectedName} disponibles"

    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the spinner on destroy so the dialog does not stay on screen after the fragment is
        // gone.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean = false


}
