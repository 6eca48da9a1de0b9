/*
 * Lets the user place an address on a map, pick one of four address types and save it.
 * createInstance stores the host context and the address entity; onViewCreated hands the entity to
 * the presenter, calls load and starts the map. Each time the map camera stops, the presenter gets
 * the map and the address field. Picking a type recolours the options, fills the name field and
 * tells the presenter. The confirm button checks the global login and profile flags before the
 * presenter gets the four input fields, and every lifecycle callback is forwarded to the map view.
 */
package com.galsalia.sw360.view.my_addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.my_addresses.MyAddressesConfirmPresenter
import com.galsalia.sw360.utils.CustomMapView
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.user.MyInfoActivity

import javax.inject.Inject

/**
 * Registers itself as the map-ready callback through getMapAsync(this), and its onBackPressed
 * always returns false, so the host activity asks its presenter to step back.
 */
class MyAddressesConfirmFragment : BaseFragment<MyAddressesConfirmContract.View, MyAddressesConfirmPresenter>(),
    MyAddressesConfirmContract.View, OnMapReadyCallback,BaseFragmentIOnBackPressed {

    /**
     * Comes from createInstance; the dialog and confirm code casts it to MyAddressesActivity,
     * which throws ClassCastException under any other host.
     */
    override val fragmentContext: Context
        get() { return parentActivityContext }

    override fun getFragmentView(): MyAddressesConfirmContract.View = this

    /**
     * Assigned only in createInstance and stays null until then.
     */
    private var data: MyAddressesEntity? = null

    @Inject
    lateinit var myAddressesConfirmPresenter: MyAddressesConfirmPresenter

    override fun createPresenter(): MyAddressesConfirmPresenter { return myAddressesConfirmPresenter }

    /**
     * Must run before the fragment's view is created, because onViewCreated reads the data and
     * fragmentContext stored here. A null or non-MyAddressesEntity dataFragment throws at the
     * cast.
     */
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<MyAddressesConfirmContract.View, MyAddressesConfirmPresenter> {
        // The arguments bundle stays empty; the entity is kept only in the data field.
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        data = dataFragment as MyAddressesEntity

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    /**
     * Stays null until onViewCreated, so the safe calls in the lifecycle overrides do nothing
     * before then.
     */
    var mMapView: CustomMapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs here, before onViewCreated, which first uses the presenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_addresses_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before load() is called, so the presenter holds the entity passed to
        // createInstance.
        myAddressesConfirmPresenter.myAddresses = data

        // The spinner has to exist before showSpinner, stopSpinner or onDestroy run, because they
        // call it without a null check.
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        myAddressesConfirmPresenter.load()

        mMapView = requireView().findViewById<CustomMapView>(R.id.frgMyAddConfirm_mapView)
        // The saved state goes to the map view, which then gets each later lifecycle event from
        // the overrides below.
        mMapView?.onCreate(savedInstanceState)
        // Leads to onMapReady on this fragment once the map is available.
        mMapView?.getMapAsync(this)
        // Runs after the view exists, because clickType relies on requireView.
        clickType()

        view.findViewById<Button>(R.id.frgMyAddConfirm_btnConfirm).setOnClickListener(onClickConfirm)

    }

    /**
     * This override and the ones after it each pass the event on to the map view after the
     * fragment's own handling.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner so a dialog still showing at this point does not outlive the fragment.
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

    override fun onStop() {
        super.onStop()
        mMapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    /**
     * The presenter gets the map even when it is null; the camera listener is only attached when
     * it is not null.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        myAddressesConfirmPresenter.googleMapReady(googleMap)
        googleMap?.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
               // Nothing is done if the fragment's view is gone when the camera stops moving.
               val currentView = view ?: return
               // Called each time the camera stops, so every pan or zoom passes the current map
               // and the address field to the presenter.
               myAddressesConfirmPresenter.moveGoogleMapCampListener(googleMap ,currentView.findViewById<EditText>(R.id.frgMyAddConfirm_edtAddress))
            }
        })
    }

    /**
     * Types 1 to 3 hide the name row. Type 4 shows it and scrolls down so the row can be seen.
     */
    override fun clickType() {

        requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lnlType1).setOnClickListener {
            setType(1)
            requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lyName).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lnlType2).setOnClickListener {
            setType(2)
            requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lyName).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lnlType3).setOnClickListener {
            setType(3)
            requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lyName).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lnlType4).setOnClickListener {
            setType(4)
            requireView().findViewById<LinearLayout>(R.id.frgMyAddConfirm_lyName).visibility = View.VISIBLE

            // post defers the scroll until after the pending layout, so the row just made visible
            // counts in the scroll range. The target is the ScrollView's own bottom coordinate.
            requireView().findViewById<ScrollView>(R.id.frgMyAddConfirm_sv).post {
                requireView().findViewById<ScrollView>(R.id.frgMyAddConfirm_sv).smoothScrollTo(0,requireView().findViewById<ScrollView>(R.id.frgMyAddConfirm_sv).bottom )
            }
        }

    }

    /**
     * All four icons and labels are first reset to gray, and then only the chosen one is
     * highlighted. For example, setType(2) sets the blue office icon, turns the second label pink
     * and copies that label's text into the name field. A value outside 1 to 4 leaves everything
     * gray and the name unchanged, but it still goes to the presenter.
     */
    override fun setType(type: Int) {

        requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType1).setImageResource(R.drawable.ic_heart_gray)
        requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType2).setImageResource(R.drawable.ic_office_gray)
        requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType3).setImageResource(R.drawable.ic_diamond_gray)
        requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType4).setImageResource(R.drawable.ic_my_location_heart_gray)

        requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType1).setTextColor(fragmentContext.getColor(R.color.colorGray))
        requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType2).setTextColor(fragmentContext.getColor(R.color.colorGray))
        requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType3).setTextColor(fragmentContext.getColor(R.color.colorGray))
        requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType4).setTextColor(fragmentContext.getColor(R.color.colorGray))

        when (type) {

            1 -> {
                requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType1).setImageResource(R.drawable.ic_heart_pink)
                requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType1).setTextColor(fragmentContext.getColor(R.color.colorPink))
                requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtName).setText(requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType1).text.toString())
            }

            2 -> {
                requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType2).setImageResource(R.drawable.ic_office_blue)
                requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType2).setTextColor(fragmentContext.getColor(R.color.colorPink))
                requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtName).setText(requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType2).text.toString())
            }

            3 -> {
                requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType3).setImageResource(R.drawable.ic_diamond_yellow)
                requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType3).setTextColor(fragmentContext.getColor(R.color.colorPink))
                requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtName).setText(requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType3).text.toString())
            }

            4 -> {
                requireView().findViewById<ImageView>(R.id.frgMyAddConfirm_imvType4).setImageResource(R.drawable.ic_my_location_heart_blue)
                requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType4).setTextColor(fragmentContext.getColor(R.color.colorPink))
                requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtName).setText(requireView().findViewById<TextView>(R.id.frgMyAddConfirm_txtType4).text.toString())
            }

        }

        // The presenter is told after the views are updated, whatever the value.
        myAddressesConfirmPresenter.setType(type)
    }


    /**
     * Returning false makes MyAddressesActivity call backFragment(false) on its presenter.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Uses the overload with the callback only when one is given; both calls need the host to be
     * MyAddressesActivity.
     */
    override fun showCustomDialogView(title: Any, message: Any, type: String, onAceppt: CustomDialogEvent?) {
        if(onAceppt != null)
            (fragmentContext as MyAddressesActivity).showCustomDialog(title, message,type ,onAceppt)
        else
            (fragmentContext as MyAddressesActivity).showCustomDialog(title, message,type )
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    // Saving needs a logged-in user with profile data; otherwise the user is sent to complete it
    override var onClickConfirm: View.OnClickListener = View.OnClickListener {
        // Login is checked before profile data, so a logged-out user sees the login message even
        // when profile data exists.
        if(GlobalsVar.globalIsLogueado)
        {
            if(GlobalsVar.globalHasDataMyInfo)
                // The presenter gets the EditText views, not their text, in this order: address,
                // extra info, indications, name.
                myAddressesConfirmPresenter.saveMyAddress(arrayListOf(
                    requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtAddress),
                    requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtExtraInfo),
                    requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtIndications),
                    requireView().findViewById<EditText>(R.id.frgMyAddConfirm_edtName),
                ))
            else
            {
                (fragmentContext as MyAddressesActivity)
                    .showCustomDialogConfirmOneButton(
                        R.string.we_are_sorry_title, R.string.no_information_user_error, 0,"","",false,
                        object : CustomDialogConfirmOneButtonEvent {
                            override fun onAccept() {
                                // Opens the profile screen only after the user accepts; this
                                // fragment stays in place underneath.
                                startActivity(Intent(context, MyInfoActivity::class.java))
                            }
                        }
                    )
            }
        }
        else
        {
            (fragmentContext as MyAddressesActivity)
                .showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, R.string.no_logged_user_error, 0,"","",false,
                    object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                            // Opens the login screen after the user accepts; nothing is saved on
                            // this path.
                            startActivity(Intent(context, LoginActivity::class.java))
                        }
                    }
                )
        }
    }

}
