/*
 * Lists sedes and lets the user filter them by city, open one, or ask for nearby ones, all through
 * SedeMainPresenter. createInstance stores the SedeEntity, and onViewCreated passes it to the
 * presenter and calls load(). The presenter then fills the city spinner and the sede list through
 * loadAdapterCites and loadAdapterSedes. Each city selection calls filterSedes with that city's
 * id, and back presses are never consumed here.
 */
package com.galsalia.sw360.view.sede

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeMainContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.sede.SedeMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomSedeSecondary
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_sede_main.*

class SedeMainFragment:BaseFragment<SedeMainContract.View,SedeMainPresenter>(),SedeMainContract.View,
    BaseFragmentIOnBackPressed{

    // Set only by createInstance, which must run before onViewCreated reads it.
    private lateinit var data:SedeEntity

    @Inject lateinit var sedeMainPresenter:SedeMainPresenter

    override val fragmentContext: Context get() {
        return parentActivityContext
    }

    override fun getFragmentView(): SedeMainContract.View {
        return this
    }

    override fun createPresenter(): SedeMainPresenter {
        return sedeMainPresenter
    }

    // dataFragment must be a SedeEntity or the cast throws; no state goes into the Bundle.
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment:T): BaseFragment<SedeMainContract.View, SedeMainPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        data = dataFragment as SedeEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(showHeader = true,showTitle = false,title = "")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection comes before onViewCreated, which reads sedeMainPresenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_sede_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sedeMainPresenter.sedeEntity = this.data
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        sedeMainPresenter.load()
        frgSedeMain_imvLocation.setOnClickListener {
            sedeMainPresenter.goNearSedes()
        }
    }

    override fun loadAdapterCites(cites: List<ResponseCity>) {
        // ArrayAdapter shows each ResponseCity by its toString text, while the dropdown rows use
        // the app's own layout.
        val adapter = ArrayAdapter(fragmentContext,
            android.R.layout.simple_spinner_dropdown_item, cites)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        // The listener is attached before the adapter, so the spinner's first automatic selection
        // also runs filterSedes for the first city.
        frgSedeMain_spCity.onItemSelectedListener = this.onItemSelectedCity
        frgSedeMain_spCity.adapter = adapter
    }

    private val onItemSelectedCity = object :AdapterView.OnItemSelectedListener{
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(
            parentView: AdapterView<*>?, selectedItemView: View?,
            position: Int, id: Long
        ) {
            // selectedView is null when no row is shown yet, and then the selection is ignored.
            // Otherwise the visible text turns gray and the list is filtered by the city's id.
            frgSedeMain_spCity.selectedView?.let {
                (it as TextView).setTextColor(resources.getColor(R.color.colorGray))
                val itemCitySelected = frgSedeMain_spCity.selectedItem as ResponseCity
                sedeMainPresenter.filterSedes(itemCitySelected.id)
            }
        }
    }

    // Hands the same listener instance to the presenter.
    override fun getOnItemSelectedCity(): AdapterView.OnItemSelectedListener = onItemSelectedCity

    override fun loadAdapterSedes(sedes: List<ResponseSede>) {
        // Each call replaces the old adapter and layout manager with new ones. Tapping a row
        // passes its ResponseSede to goDescSede.
        val customSedeSecondary = CustomSedeSecondary(sedes,go = {
            sedeMainPresenter.goDescSede(it)
        })
        val layoutManager = LinearLayoutManager(fragmentContext)
        frgSedeMain_rv.layoutManager = layoutManager
        frgSedeMain_rv.adapter = customSedeSecondary
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    // Closes any spinner still showing when the fragment is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

    // Never handles back itself, which leaves SedeActivity to call backFragment(false).
    override fun onBackPressed(): Boolean = false
}
