/*
 * Drives an address-confirmation map screen. It centres a Google map on the chosen address and
 * follows camera moves by reverse-geocoding the map centre into an edit text. When the centre
 * strays beyond a 150 m circle, the circle moves to it, and saving sends that circle centre along
 * with a type. init links the interactor back to this presenter, and load must run first because
 * it sets fragment from view. googleMapReady needs myAddresses with a selected address. Interactor
 * callbacks either stop the spinner and show a one-button dialog, or on an offline failure switch
 * to OfflineActivity.
 */
package com.galsalia.sw360.presenter.my_addresses

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment
import com.galsalia.sw360.view.offline.OfflineActivity

import java.util.ArrayList

import javax.inject.Inject

class MyAddressesConfirmPresenter @Inject
constructor(private val _interactor: MyAddressesConfirmContract.InteractorInput) : BaseFragmentPresenter<MyAddressesConfirmContract.View>(), MyAddressesConfirmContract.FragmentPresenter, MyAddressesConfirmContract.InteractorOutput {

    override var fragment: MyAddressesConfirmFragment? = null
    val SYDNEY = LatLng(3.724346, -75.484989)
    val ZOOM_LEVEL = 17f
    val mRadius = 150.toDouble()
    // Centre of the current circle; camera moves are measured from it and saveMyAddress sends it.
    var locationActual = LatLng(3.724346, -75.484989)
    // Appended to the saved list; stays 1 unless setType changes it.
    var typeAddress = 1

    override var myAddresses: MyAddressesEntity? = null

    // Registers this presenter as the interactor's output, so isOnlineFailure, dataIncompleted and
    // the save callbacks arrive here.
    init {
        _interactor.interactorOutput = this
    }

    // Finishes the host after starting OfflineActivity so back navigation does not return here;
    // fragmentContext must be a MyAddressesActivity or the cast throws.
    override fun nextStep() {
        (fragment?.fragmentContext as MyAddressesActivity).startActivity(Intent(fragment?.fragmentContext as MyAddressesActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as MyAddressesActivity).finish()
    }

    override fun load() {
        fragment = view as MyAddressesConfirmFragment
    }

    override fun googleMapReady(googleMap: GoogleMap?) {

        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myAddresses!!.addressSelected!!.latLng, ZOOM_LEVEL))
        // The my-location layer is turned on only when coarse location permission is granted, and
        // set false otherwise.
        googleMap?.isMyLocationEnabled = ContextCompat.checkSelfPermission(fragment?.fragmentContext as MyAddressesActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // The first circle and locationActual start at the chosen address, so the first distance
        // check measures from it.
        locationActual = myAddresses!!.addressSelected!!.latLng!!
        googleMap?.addCircle(CircleOptions()
                .center(locationActual).radius(150.toDouble()).strokeWidth(0.toFloat()).strokeColor(Color.parseColor("#30de166e"))
                .fillColor(Color.parseColor("#30de166e")))
    }

    override fun moveGoogleMapCampListener(googleMap: GoogleMap, frgMyAddConfirm_edtAddress: EditText) {
        googleMap.cameraPosition.target.let { target ->
            val geocoder = Geocoder(fragment!!.context!!)
            try {
                val addresses = geocoder.getFromLocation(target.latitude, target.longitude, 1)
                // Only the first result is read since maxResults is 1; an empty or null result
                // throws here, is caught below and leaves the text unchanged.
                val obj = addresses!![0]
                // Keep only the street part of the first address line
                val stringAddress = obj.getAddressLine(0).split(",")[0].split("-")
                // Example: "Calle 5 - 12, Town" splits at the comma to "Calle 5 - 12", then at
                // hyphens to two pieces rejoined as "Calle 5 - 12"; "A-B-C, X" keeps only "A-B".
                frgMyAddConfirm_edtAddress.setText(if (stringAddress.size > 1) "${stringAddress[0]}-${stringAddress[1]}" else stringAddress[0])
                val addresses2 = geocoder.getFromLocation(target.latitude, target.longitude, 1)
                val obj2 = addresses2!![0]
                Log.i("Localización", obj2.getAddressLine(0))
            } catch (e: Exception) {
                print(e)
            }
            // Move the circle once the camera leaves its radius
            val results = FloatArray(2)
            // results[0] receives the distance in metres from the circle centre to the camera
            // target.
            Location.distanceBetween(locationActual.latitude, locationActual.longitude, target.latitude, target.longitude, results)
            // A 160 m move exceeds mRadius (150) and redraws the circle; a 100 m move keeps the
            // old one. clear() removes every overlay, so the circle is drawn again from scratch.
            if (results[0] > mRadius) {
                googleMap.clear()
                googleMap.addCircle(CircleOptions()
                        .center(target).radius(150.toDouble()).strokeWidth(0.toFloat()).strokeColor(Color.parseColor("#30de166e"))
                        .fillColor(Color.parseColor("#30de166e")))
                // Re-anchors so the next move is measured from the new circle.
                locationActual = target
            }
        }
    }

    override fun setType(type: Int) {
        typeAddress = type
    }

    override fun saveMyAddress(address: List<*>) {
        // The spinner stays up until one of the interactor callbacks stops it.
        fragment?.showSpinner()
        // The runtime list must be an ArrayList; the caller's list is changed in place, gaining
        // locationActual and then typeAddress as its last two elements.
        val list = address as ArrayList<Any>
        list.add(locationActual)
        list.add(typeAddress)
        _interactor.saveMyAddress(address, fragment?.fragmentContext!!)
    }

    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).startActivity(Intent(fragment?.fragmentContext as MyAddressesActivity, OfflineActivity::class.java))
        (fragment?.fragmentContext as MyAddressesActivity).finish()
    }

    // Stops the spinner and shows an incomplete-information dialog whose accept does nothing, so
    // the user stays on this screen.
    override fun dataIncompleted(type: Int) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.information_incomplete, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
    }

    override fun saveMyAddressSuccessful() {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(R.string.wow, R.string.address_created, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                // Shows the spinner before leaving through onBackPressed.
                fragment?.spinnerDialog?.showSpinner()
                (fragment?.fragmentContext as MyAddressesActivity).onBackPressed()
            }
        })
    }

    // title and message go to the dialog unchanged.
    override fun saveMyAddressFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
            }
        })
    }
}
