/*
 * Runs the saved-addresses screen: it loads the user's address list through the interactor, sends
 * the user to address search or to their current location, and handles deleting and selecting an
 * address. The presenter registers itself as the interactor's output, so each request it makes
 * comes back through a matching Successful or Failure callback, which stops the spinner and
 * updates the fragment or shows a dialog. load() must run first, since it stores the attached view
 * as the fragment, and every later method reaches the activity by casting that fragment's context
 * to MyAddressesActivity. Both location paths check the location permission, then the GPS
 * provider, before using the current address cached in myAddresses.
 */
package com.galsalia.sw360.presenter.my_addresses

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment
import com.galsalia.sw360.view.offline.OfflineActivity
import javax.inject.Inject

class MyAddressesMainPresenter @Inject constructor(private val interactor: MyAddressesMainContract.InteractorInput)
    : BaseFragmentPresenter<MyAddressesMainContract.View>(),
        MyAddressesMainContract.FragmentPresenter,
        MyAddressesMainContract.InteractorOutput {

    /**
     * Stays null until load() runs; the casts and !! uses below throw if another method is called
     * before that.
     */
    override var fragment: MyAddressesMainFragment? = null
    /**
     * Shared state for query, current address and selected address; this presenter only writes
     * into it and never creates it, so while it is null those writes are skipped by the safe
     * calls.
     */
    override var myAddresses: MyAddressesEntity? = null
    /**
     * Set only by getCurrentPlaceFailure and never cleared here.
     */
    override var errorCurrentPlace = false

    init {
        // Without this, interactor results would have nowhere to go, because every callback below
        // is reached only through this assignment.
        interactor.interactorOutput = this
    }

    override fun load() {
        fragment = view as MyAddressesMainFragment
        // Guests get no fetch and no spinner, so the list stays as the fragment first shows it.
        if (GlobalsVar.globalIsLogueado) {
            fragment?.showSpinner()
            interactor.getMyAddresses(fragment?.fragmentContext!!)
        }
    }

    override fun goCurrentAddress() {
        // Checks in order: permission first, then whether the GPS provider is on, and only then
        // uses the cached current address.
        if (ContextCompat.checkSelfPermission(
                fragment?.fragmentContext as MyAddressesActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirm(R.string.please,
                R.string.gps_permission_enable, 0, "", "", true,
                object : CustomDialogConfirmEvent {
                    // Opens this app's own settings page so the user can grant the permission;
                    // cancelling closes the whole activity instead.
                    override fun onAccept() {
                        (fragment?.fragmentContext as MyAddressesActivity).startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", (fragment?.fragmentContext as MyAddressesActivity).packageName, null))
                        )
                    }

                    override fun onCancel() {
                        (fragment?.fragmentContext as MyAddressesActivity).finish()
                    }
                })
        } else {
            val lm =
                (fragment?.fragmentContext as MyAddressesActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val gpsEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!

            if (!gpsEnabled) {
                (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirm(R.string.please,
                    R.string.gps_permission_enable, 0, "", "", true,
                    object : CustomDialogConfirmEvent {
                        // Here the permission exists but GPS is off, so the dialog sends the user
                        // to the system location settings instead.
                        override fun onAccept() {
                            (fragment?.fragmentContext as MyAddressesActivity).startActivity(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            )
                        }

                        override fun onCancel() {
                            (fragment?.fragmentContext as MyAddressesActivity).finish()
                        }
                    })
            } else {
                // If no current address has been fetched yet, the tap does nothing and gives no
                // feedback; otherwise the address becomes the selection and 2 is passed to the
                // fragment callback.
                if (myAddresses?.currentAddress != null) {
                    myAddresses?.addressSelected = myAddresses!!.currentAddress
                    fragment?.fragmentCallback?.onFragmentSuccess(2)
                }
            }
        }
    }

    /**
     * Stores the query before signalling with 1, so the handler for that code can read it from
     * myAddresses.
     */
    override fun goSearchAddresses(query: String) {
        myAddresses?.query = query
        fragment?.fragmentCallback?.onFragmentSuccess(1)
    }

    /**
     * Uses the same permission and GPS gates as goCurrentAddress. The context parameter is not
     * used; the interactor gets the fragment's context.
     */
    override fun getCurrentPlace(place: PlacesClient, context: Context) {
        if (ContextCompat.checkSelfPermission(
                fragment?.fragmentContext as MyAddressesActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirm(R.string.please,
                    R.string.gps_permission_enable, 0, "", "", true,
                    object : CustomDialogConfirmEvent {
                        override fun onAccept() {
                            (fragment?.fragmentContext as MyAddressesActivity).startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", (fragment?.fragmentContext as MyAddressesActivity).packageName, null)))
                        }

                        override fun onCancel() {
                            (fragment?.fragmentContext as MyAddressesActivity).finish()
                        }
                    })
        } else {
            val lm =
                (fragment?.fragmentContext as MyAddressesActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val gpsEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
            if (!gpsEnabled) {
                (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirm(R.string.please,
                    R.string.gps_permission_enable, 0, "", "", true,
                    object : CustomDialogConfirmEvent {
                        override fun onAccept() {
                            (fragment?.fragmentContext as MyAddressesActivity).startActivity(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            )
                        }

                        override fun onCancel() {
                            (fragment?.fragmentContext as MyAddressesActivity).finish()
                        }
                    })
            } else {
                // Fetches the current place only once; when it is already cached, the fragment is
                // told straight away that it is complete.
                if (myAddresses?.currentAddress == null) {
                    interactor.getCurrentPlace(place, fragment?.fragmentContext!!)
                } else {
                    fragment!!.currentAddressComplete()
                }
            }
        }
    }

    /**
     * Hides the spinner through spinnerDialog, then replaces this activity with OfflineActivity.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).startActivity(
            Intent(
                fragment?.fragmentContext as MyAddressesActivity,
                OfflineActivity::class.java
            )
        )
        (fragment?.fragmentContext as MyAddressesActivity).finish()
    }

    override fun getCurrentPlaceSuccessful(location: MyAddressesDescriptionEntity) {
        // Keeps the text before the first comma, so "Main St 5, Springfield" becomes "Main St 5";
        // text without a comma stays whole. Throws if address is null.
        location.address = location.address!!.split(",")[0]
        myAddresses?.currentAddress = location
        fragment!!.currentAddressComplete()
    }

    /**
     * Shows the error in a one-button dialog whose accept handler does nothing, so the user stays
     * on the screen.
     */
    override fun getCurrentPlaceFailure(title: Any, message: Any) {
        errorCurrentPlace = true
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(title, message, 0, "",
            "", false, object: CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            })
    }

    /**
     * An empty result shows the empty state; otherwise the adapter gets a mutable copy of the
     * list.
     */
    override fun getMyAddressesSuccessful(list: List<RequestMyAddress>) {
        fragment?.stopSpinner()
        if (list.isNotEmpty()) {
            fragment?.loadAdapterAddresses(list.toMutableList())
        } else {
            fragment?.loadEmptyAddresses()
        }
    }

    /**
     * Only the spinner is stopped; title and message are not shown.
     */
    override fun getMyAddressesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
    }

    /**
     * Asks for confirmation first; the spinner and the delete request start only after the user
     * accepts.
     */
    override fun deleteAddress(idAddress: Int) {
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirm(R.string.confirm,
            R.string.delete_address, 0, "", "", true,
            object: CustomDialogConfirmEvent {
                override fun onAccept() {
                    fragment?.showSpinner()
                    interactor.deleteAddress(idAddress, fragment?.fragmentContext!!)
                }

                override fun onCancel() {}
            })
    }

    override fun selectAddress(idAddress: Int) {
        fragment?.showSpinner()
        interactor.selectAddress(idAddress, fragment?.fragmentContext!!)
    }

    /**
     * Reloads the list after a delete. The spinner is stopped before the reload and not shown
     * again, unlike in load().
     */
    override fun deleteAddressSuccessful() {
        fragment?.stopSpinner()
        interactor.getMyAddresses(fragment?.fragmentContext!!)
    }

    override fun deleteAddressFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(title, message, 0, "",
            "", false, object: CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            })
    }

    /**
     * Starts a new MyAddressesActivity and finishes the current one, so the screen is rebuilt
     * after the selection.
     */
    override fun selectAddressSuccessful() {
        fragment?.stopSpinner()
        val intent = Intent(fragment?.fragmentContext, MyAddressesActivity::class.java)
        fragment?.fragmentContext?.startActivity(intent)
        (fragment?.fragmentContext as MyAddressesActivity).finish()
    }

    /**
     * Keeps the user on the current list and shows the error in the same one-button dialog used
     * for delete failures.
     */
    override fun selectAddressFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as MyAddressesActivity).showCustomDialogConfirmOneButton(title, message, 0, "",
                "", false, object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }
}
