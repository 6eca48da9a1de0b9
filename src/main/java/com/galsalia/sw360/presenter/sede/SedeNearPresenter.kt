/*
 * Presenter for a map screen of sedes. When the map is ready, it picks a center point and moves
 * the camera there, then adds one marker per sede. The center is the entity's current place only
 * when coarse location permission is granted and that place has a position; otherwise it is a
 * fixed coordinate. `load` must run first so that `fragment` is set. `googleMapReady` must run
 * before `loadNearSede`, because it sets the latitude and longitude that the distance sort reads.
 * Choosing a sede writes it into the shared `SedeEntity` for the next screen.
 */
package com.galsalia.sw360.presenter.sede

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeNearContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeNearFragment

class SedeNearPresenter: BaseFragmentPresenter<SedeNearContract.View>(), SedeNearContract.FragmentPresenter {

    override var fragment: SedeNearFragment?= null
    override var sedeEntity: SedeEntity? = null
    private var longitude: Double? = null
    private var latitude: Double? = null
    private var latLng: LatLng? = null

    val ZOOM_LEVEL = 13f

    // Lifecycle

    override fun load() {
        // The cast assumes the attached view is a `SedeNearFragment`; the other methods reach the
        // context, adapter and callback through this field.
        fragment = view as SedeNearFragment
    }

    // SedeNearContract.FragmentPresenter

    override fun googleMapReady(googleMap: GoogleMap?) {
        // Only the granted branch with a known current place turns on the my-location layer and
        // uses the device's place. Every other outcome uses the same fixed coordinate with that
        // layer off.
        when(ContextCompat.checkSelfPermission(fragment?.getFragmentContext() as SedeActivity, Manifest.permission.ACCESS_COARSE_LOCATION)){
            PackageManager.PERMISSION_GRANTED -> {
                if(sedeEntity?.currentPlace != null && sedeEntity?.currentPlace?.latLng != null){
                    latLng = sedeEntity?.currentPlace!!.latLng!!
                    googleMap?.isMyLocationEnabled = true
                    longitude = sedeEntity?.currentPlace!!.latLng!!.longitude
                    latitude = sedeEntity?.currentPlace!!.latLng!!.latitude
                }else{
                    // Fall back to a fixed default position
                    longitude = -74.049621
                    latitude = 4.678757
                    latLng = LatLng(latitude!!, longitude!!)
                    googleMap?.isMyLocationEnabled = false
                }
            }
            PackageManager.PERMISSION_DENIED -> {
                longitude = -74.049621
                latitude = 4.678757
                latLng = LatLng(latitude!!, longitude!!)
                googleMap?.isMyLocationEnabled = false
            }
            else -> {
                longitude = -74.049621
                latitude = 4.678757
                latLng = LatLng(latitude!!, longitude!!)
                googleMap?.isMyLocationEnabled = false
            }
        }

        // Clearing first removes markers from any earlier call, so a repeated map-ready event does
        // not stack duplicate markers.
        googleMap?.clear()
        // Every branch above assigns `latLng`, so the non-null assertion holds here.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, ZOOM_LEVEL))
        putMarkers(googleMap!!)
    }

    override fun loadNearSede() {
        // The full-range subList is sorted into a new list, so `sedeEntity.sedes` keeps its order.
        // For example, distances 2.5 and 0.8 come out as 0.8 then 2.5. The sort throws if
        // `googleMapReady` has not yet set latitude and longitude.
        val arraySedesSorted = sedeEntity?.sedes!!.subList(0, sedeEntity?.sedes!!.size).sortedWith(kotlin.Comparator { sede, sede1 ->
            sede.getDistance(latitude!!, longitude!!).compareTo(sede1.getDistance(latitude!!, longitude!!))
        })

        val sedesDistances = mutableListOf<Double>()
        arraySedesSorted.forEach { sede ->
            sedesDistances.add(sede.getDistance(latitude!!, longitude!!))
        }
        fragment?.loadAdapterNearSede(arraySedesSorted)
    }

    override fun goDescSede(sede: ResponseSede) {
        sedeEntity?.sedeSelected = sede
        // `null` is passed as data; `SedePresenter`'s near-screen callback ignores the data and
        // opens the info screen.
        fragment?.fragmentCallback?.onFragmentSuccess(null)
    }

    // Other

    private fun putMarkers(googleMap: GoogleMap){
        sedeEntity?.sedes!!.forEach { sede ->
            val marker = MarkerOptions()
                .position(LatLng(sede.latitude, sede.longitude))
                .title(sede.name)
            // Open sedes get the pink marker icon and closed ones the black icon.
            if(sede.isOpen){
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_map_pink_1))
            }else{
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_map_black_2))
            }
            googleMap.addMarker(marker)
        }
    }
}
