/*
 * Shows one sede's details and lets the user call it, open its route, view its schedule or rate
 * it, all through SedeInfoPresenter. createInstance must run first to store the SedeEntity.
 * onViewCreated then hands it to the presenter and calls load(), and the presenter answers through
 * loadInfo, hideCallButton and the spinner methods. Calling needs the CALL_PHONE runtime
 * permission: a confirm dialog comes before the system request, and onRequestPermissionsResult
 * then either places the call or offers the app settings. Back presses are never consumed here.
 */
package com.galsalia.sw360.view.sede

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
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeInfoContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.sede.SedeInfoPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirm
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_sede_schedule.CustomDialogSedeSchedule
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_sede_info.*

class SedeInfoFragment:BaseFragment<SedeInfoContract.View,SedeInfoPresenter>(),SedeInfoContract.View,
    BaseFragmentIOnBackPressed{

    // Set only in createInstance. onViewCreated reads it, so that method throws for an
    // uninitialized lateinit if createInstance did not run first.
    private lateinit var data: SedeEntity

    @Inject lateinit var sedeInfoPresenter:SedeInfoPresenter

    override val fragmentContext: Context get() {
        return parentActivityContext
    }

    override fun getFragmentView(): SedeInfoContract.View {
        return this
    }

    override fun createPresenter(): SedeInfoPresenter {
        return sedeInfoPresenter
    }

    // Configures the fragment from outside instead of through arguments: the empty Bundle,
    // callback, context and container config are all set here. dataFragment must be a SedeEntity
    // or the cast throws.
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment:T): BaseFragment<SedeInfoContract.View, SedeInfoPresenter> {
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
        // Injection happens here, before onViewCreated uses sedeInfoPresenter.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_sede_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sedeInfoPresenter.sedeEntity = this.data
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        sedeInfoPresenter.load()
        // callSede here is the OnClickListener property, not the function of the same name; Kotlin
        // picks the property because it is not invoked.
        frgSedeInfo_imvPhone.setOnClickListener(callSede)
        frgSedeInfo_imvRoute.setOnClickListener(howToArrived)
    }

    // Calls right away when the permission is granted, otherwise explains and asks for it; a refusal
    // for good then points to the app settings
    private fun validateCallPermission(){
        if(ContextCompat.checkSelfPermission(fragmentContext as SedeActivity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            showPermisosRejectApp()
        }else{
            callSede()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 1 is the request code that showPermisosRejectApp passes. An empty grantResults, as when
        // the request is interrupted, does nothing.
        if (requestCode == 1) {
            if ((grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ContextCompat.checkSelfPermission(fragmentContext as SedeActivity,
                        Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED) {
                    callSede()
                }
            } else if (grantResults.isNotEmpty() &&
                !shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                // Reached when the user denied the permission and the system no longer offers a
                // rationale, as after a permanent refusal. A plain denial that still allows a
                // rationale leaves the screen unchanged.
                showPermissionRationaleDialog()
            }
        }
    }

    private val callSede = View.OnClickListener {
        validateCallPermission()
    }

    // Called only once CALL_PHONE is granted, and hands the call to the presenter.
    private fun callSede(){
        sedeInfoPresenter.callSede()
    }

    override fun loadInfo(sede: ResponseSede) {
        frgSedeInfo_txtName.text = sede.name
        frgSedeInfo_txtAddress.text = sede.address
        // With no extra info, the text view is hidden rather than left blank.
        if(sede.extraInfo != null)
            frgSedeInfo_txtExtraInfo.text = sede.extraInfo
        else
            frgSedeInfo_txtExtraInfo.visibility = View.GONE
        frgSedeInfo_txtSchedule.text = sede.getScheduleToday()
        // isOpen sets both the label and its color: pink "Abierto" or gray "Cerrado".
        if(sede.isOpen){
            frgSedeInfo_txtIsOpen.text = "Abierto"
            frgSedeInfo_txtIsOpen.setTextColor(fragmentContext.getColor(R.color.colorPink))
        }else{
            frgSedeInfo_txtIsOpen.text = "Cerrado"
            frgSedeInfo_txtIsOpen.setTextColor(fragmentContext.getColor(R.color.colorGray))
        }
        Glide.with(fragmentContext)
            .load(sede.bannerURL)
            .into(frgSedeInfo_imvSede)
        frgSedeInfo_imvSede.scaleType = ImageView.ScaleType.FIT_CENTER
        // These listeners are attached only here, so the schedule, set-schedule and rate-us
        // buttons do nothing until the presenter has called loadInfo.
        frgSedeInfo_ivSchedule.setOnClickListener {
            CustomDialogSedeSchedule(fragmentContext,sede)
        }
        frgSedeInfo_imvGoSchedule.setOnClickListener {
            sedeInfoPresenter.goSetSchedule()
        }
        frgSedeInfo_imvRateus.setOnClickListener {
            sedeInfoPresenter.getSedeId()
        }
    }

    private fun showPermissionRationaleDialog(){
        CustomDialogConfirm(requireContext(),
            getString(R.string.we_are_sorry_title),
            getString(R.string.telephone_permission_error),
            onAccept = object:CustomDialogConfirmEvent{
                override fun onAccept() {
                    // Opens this app's own details page in system settings, where the user can
                    // grant CALL_PHONE after a permanent refusal.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri =
                        Uri.fromParts("package", (fragmentContext as SedeActivity).packageName, null)
                    intent.data = uri
                    fragmentContext.startActivity(intent)
                }

                override fun onCancel() {}

            })
    }

    private fun showPermisosRejectApp() {
        CustomDialogConfirm(requireContext(),
            "Confirma",
            getString(R.string.telephone_permission_error),
            onAccept = object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    // Asks the system with request code 1, the code that
                    // onRequestPermissionsResult checks for.
                    requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1
                    )
                }

                override fun onCancel() {}

            })
    }


    override fun hideCallButton() {
        frgSedeInfo_imvPhone.visibility = View.GONE
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    // Hides the spinner so that a dialog still showing does not outlive the fragment.
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }


    // Returning false lets SedeActivity run backFragment(false).
    override fun onBackPressed(): Boolean = false

    // As a property, it is initialized when the fragment is constructed, so it already exists when
    // onViewCreated attaches it.
    private val howToArrived = View.OnClickListener {
        sedeInfoPresenter.goArrivedMap()
    }
}
