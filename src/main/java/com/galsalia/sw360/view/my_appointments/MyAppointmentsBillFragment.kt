/*
 * Shows a bill as HTML inside a zoomable WebView, in a fragment tied to its presenter through the
 * base fragment contract. The host builds the fragment with createInstance, which stores the
 * context, callback and appointment entity. onCreateView then injects the presenter, and
 * onViewCreated asks it to load. loadBill, the view callback of the contract, receives the HTML,
 * stops the spinner, renders the page and wires the close and download buttons. The download path
 * checks storage permissions and requests any missing ones; the permission result then either
 * calls downloadPdf or offers a dialog that leads to the app's system settings page.
 */
package com.galsalia.sw360.view.my_appointments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsBillPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import javax.inject.Inject

class MyAppointmentsBillFragment : BaseFragment<MyAppointmentsBillContract.View, MyAppointmentsBillPresenter>(),
        MyAppointmentsBillContract.View, BaseFragmentIOnBackPressed {

    var data: MyAppointmentsEntity? = null

    /**
     * Set only by the injection in onCreateView; reading it earlier, through createPresenter or
     * onViewCreated, throws because it is lateinit.
     */
    @Inject
    lateinit  var myAppointmentsBillPresenter: MyAppointmentsBillPresenter

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }

    override fun getFragmentView(): MyAppointmentsBillContract.View {
        return this
    }

    override fun createPresenter(): MyAppointmentsBillPresenter? {
        return myAppointmentsBillPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to happen here, before onViewCreated calls load on the injected presenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_appointments_bill, container, false)
    }

    /**
     * Returns this same instance after setting an empty arguments Bundle; a null dataFragment
     * throws NullPointerException, and any non-null value that is not a MyAppointmentsEntity fails
     * the cast with ClassCastException.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<MyAppointmentsBillContract.View, MyAppointmentsBillPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        if (dataFragment==null) {
            throw NullPointerException("null cannot be cast to non-null type com.galsalia.sw360.entity.MyAppointmentsEntity")
        } else
        {
            data = dataFragment as MyAppointmentsEntity
        }
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myAppointmentsBillPresenter.load()
    }

    override fun loadBill(data: String) {
        stopSpinner()

        val customString = data

        // Built-in zoom is enabled but its on-screen buttons are hidden, so the page zooms by
        // pinch only.
        requireView().findViewById<WebView>(R.id.fmab_webViewRoot).settings.apply {
            setBuiltInZoomControls(true) // Enable zoom controls
            displayZoomControls = false // Hide the default zoom controls
        }
        // The scale is a percentage, so the page opens at 141 percent.
        requireView().findViewById<WebView>(R.id.fmab_webViewRoot).setInitialScale(141) // Set an initial zoom scale
        // With a null base URL the WebView treats the page as about:blank, and the string is read
        // as UTF-8 HTML.
        requireView().findViewById<WebView>(R.id.fmab_webViewRoot).loadDataWithBaseURL(null, customString, "text/html", "UTF-8", null)

        requireView().findViewById<TextView>(R.id.fmab_close).setOnClickListener {
            // Closing goes through the activity's back handling instead of removing the fragment
            // directly.
            requireActivity().onBackPressed()
        }

        // The download button is hidden
        requireView().findViewById<Button>(R.id.fmab_btnDowload).visibility = View.GONE
        requireView().findViewById<Button>(R.id.fmab_btnDowload).setOnClickListener {
            val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Collects only the permissions not yet granted. For example, if read is granted and
            // write is not, the request carries just the write permission; if both are granted,
            // the download starts at once.
            val permissionsToRequest = mutableListOf<String>()
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission)
                }
            }
            if (permissionsToRequest.isNotEmpty()) {
                requestPermissions(permissionsToRequest.toTypedArray(), PERMISSION_REQUEST_CODE)
            } else {
                downloadPdf()
            }
        }
    }

    override fun downloadPdf () {

    }

    /**
     * The same value must be used when requesting and when matching the result below, or the
     * result is ignored.
     */
    var PERMISSION_REQUEST_CODE = 123

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array counts as granted, because all returns true on an empty
            // array.
            val allPermissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                // All permissions are granted by the user, proceed with the file download.
                downloadPdf()
            } else {
                // The fragment context must be a MyAppointmentsActivity. Otherwise, including null,
                // the cast throws.
                getFragmentContext().let { it as MyAppointmentsActivity }.showCustomDialogConfirm("", R.string.sorage_permission_error, 0, "", "", true, object: CustomDialogConfirmEvent{
                    // Accepting sends the user to system settings to grant storage access by hand;
                    // cancelling does nothing.
                    override fun onAccept() {
                        openAppSettings()
                    }

                    override fun onCancel() {
                    }

                })

            }
        }
    }

    override fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI makes the settings screen open on this app's own details page.
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        // Returns false in every case, so any caller that reads the result sees the press as not
        // handled here.
        return false
    }

}
