/*
 * Shows the sede held in a SedeEntity on a map, with a list of sedes near it. createInstance
 * stores the entity, and onViewCreated hands it to the presenter, creates the spinner dialog,
 * calls load and then requests the map asynchronously. When onMapReady delivers the map, it is
 * passed to the presenter before loadNearSede is called. The list and the spinner are driven
 * through the contract methods loadAdapterNearSede, showSpinner and stopSpinner. Every Fragment
 * lifecycle callback is forwarded to the map view.
 */
package com.galsalia.sw360.view.sede

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeNearContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.sede.SedeNearPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.CustomMapView
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomSedeSecondary
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class SedeNearFragment : BaseFragment<SedeNearContract.View, SedeNearPresenter>(),
    SedeNearContract.View, OnMapReadyCallback, BaseFragmentIOnBackPressed {

    /**
     * Filled by injectFragment in onCreateView, and createPresenter returns this same instance.
     */
    @Inject
    lateinit var sedeNearPresenter : SedeNearPresenter

    var mMapView: CustomMapView? = null
    /**
     * Set only in createInstance, so a fragment not built through it throws when onViewCreated
     * reads this field.
     */
    private lateinit var data : SedeEntity

    override fun getFragmentContext(): Context {
        return this.getParentActivityContext()
    }

    override fun getFragmentView(): SedeNearContract.View {
        return this
    }

    override fun createPresenter(): SedeNearPresenter {
        return sedeNearPresenter
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<SedeNearContract.View, SedeNearPresenter> {
        // Replaces any existing arguments with an empty Bundle, because the entity lives in the
        // field and not in the arguments.
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        setViewContainerConfig(viewContainerConfig())
        // The cast throws ClassCastException for anything that is not a SedeEntity, including
        // null.
        this.data = dataFragment as SedeEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs before inflation so that sedeNearPresenter is set by the time
        // onViewCreated uses it.
        injectorBaseFragment().injectFragment(this)

        val view : View = inflater.inflate(R.layout.fragment_sede_near, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entity is handed over before load() so the presenter has it when loading starts.
        sedeNearPresenter.sedeEntity = data

        setSpinnerDialog(CustomDialogSpinnerLoad().create(getFragmentContext()))

        sedeNearPresenter.load()

        mMapView = this.requireView().findViewById(R.id.frgSedeNear_mapView)
        // The map view gets the saved state in onCreate before getMapAsync, and getMapAsync later
        // calls onMapReady on this fragment.
        mMapView?.onCreate(savedInstanceState)
        mMapView?.getMapAsync(this)
    }

    /**
     * The safe calls here and in the callbacks below skip the map view while onViewCreated has not
     * yet assigned it.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
        // Hides the spinner so the dialog is not left open after the fragment is destroyed.
        getSpinnerDialog().hideSpinner()
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onStop() {
        // The map view is stopped before super.onStop, which is the reverse of the order used in
        // onStart.
        mMapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Loading near sedes waits for this callback, so the presenter already holds the map when
        // loadNearSede runs.
        sedeNearPresenter.googleMapReady(googleMap)

        sedeNearPresenter.loadNearSede()
    }

    override fun loadAdapterNearSede(sedes: List<ResponseSede>) {
        // Tapping an item passes its sede to goDescSede, and each call installs a new layout
        // manager and adapter, which replaces the previous list.
        val customSedeSecondary = CustomSedeSecondary(sedes) { sede ->
            sedeNearPresenter.goDescSede(sede)
        }

        val llm = LinearLayoutManager(getFragmentContext())

        requireView().findViewById<RecyclerView>(R.id.frgSedeNear_rv).layoutManager = llm
        requireView().findViewById<RecyclerView>(R.id.frgSedeNear_rv).adapter = customSedeSecondary
    }

    override fun showSpinner() {
        getSpinnerDialog().showSpinner()
    }

    override fun stopSpinner() {
        getSpinnerDialog().hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
