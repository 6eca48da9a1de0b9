/*
 * Builds a JSON description of the signed-in user from GlobalsVar.globalMyInfo and rateUs,
 * Base64-encodes it, and opens it as the last path segment of a survey page in the fragment's web
 * view. load() takes the attached view as a RateUsWebViewFragment, picks the survey_type,
 * level_7_id and advisor_id by whether a sede is selected and by rateUs.type, then checks the
 * camera permission. If the permission is missing it requests it; otherwise it loads the page. Any
 * exception in load goes to dialogError, whose one-button dialog leads to nextStep and success
 * code 1.
 */
package com.galsalia.sw360.presenter.rate_us

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsWebViewContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButton
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment

import java.util.Base64

import javax.inject.Inject

class RateUsWebViewPresenter @Inject constructor() : BaseFragmentPresenter<RateUsWebViewContract.View>(),
    RateUsWebViewContract.FragmentPresenter {
    /**
     * Set only by load from the contract view; every other method dereferences it with !!, so load
     * must run first.
     */
    override var fragment: RateUsWebViewFragment? = null
    /**
     * Must be set before load: both payload branches dereference it with !!, including the branch
     * with no sede.
     */
    override var rateUs: RateUsEntity? = null
    /**
     * Passed to requestPermissions, so the permission result delivered to the fragment carries
     * this value.
     */
    val PERMISSION_REQUEST_CODE = 123
    /**
     * Holds the Base64 payload from the last load call and is empty until load runs.
     */
    var encodedString:String ="";
    override fun load() {
        fragment = view as RateUsWebViewFragment
        try {
            val url:String
            // Writes the "CC" default back into the shared global, so other readers of
            // documentAbrev see it too.
            if (GlobalsVar.globalMyInfo.documentAbrev==""){
                GlobalsVar.globalMyInfo.documentAbrev="CC"
            }
            // A null idSedeSelected and an idSedeSelected of 0 both count as no sede. Every
            // contact field must also be non-empty for this branch.
            if(rateUs?.idSedeSelected != null && ! (rateUs?.idSedeSelected == 0)
                && (GlobalsVar.globalMyInfo.email != null && GlobalsVar.globalMyInfo.documentNum!="" &&
                        GlobalsVar.globalMyInfo.names!="" && GlobalsVar.globalMyInfo.lastNames!=""&&
                        GlobalsVar.globalMyInfo.email!="" && GlobalsVar.globalMyInfo.celPhone!="" ))
            {
                    // Type 2 takes the advisor from myAppointmentsSelected and type 3 from
                    // dataPush. Both send survey_type 2 with the fixed level_7_id. Any other type
                    // sends survey_type 1 with the sede id; for example, idSedeSelected 5 gives
                    // "level_7_id":"5".
                    if (rateUs!!.type==2){
                        url="{\"brand\":\"superwow\",\"survey_type\":2,\"level_7_id\":\"3636\",\"possible_survey\":null,\"data_client\":{\"document_type\": \"${GlobalsVar.globalMyInfo.documentAbrev}\", \"document_number\": \"${GlobalsVar.globalMyInfo.documentNum}\", \"name\": \"${GlobalsVar.globalMyInfo.names} ${GlobalsVar.globalMyInfo.lastNames}\", \"email\": \"${GlobalsVar.globalMyInfo.email}\", \"mobile_phone\": \"${GlobalsVar.globalMyInfo.celPhone}\", \"advisor_id\": \"${rateUs!!.myAppointmentsSelected!!.managerId}\"}}"
                    }else if(rateUs!!.type==3) {
                        url="{\"brand\":\"superwow\",\"survey_type\":2,\"level_7_id\":\"3636\",\"possible_survey\":null,\"data_client\":{\"document_type\": \"${GlobalsVar.globalMyInfo.documentAbrev}\", \"document_number\": \"${GlobalsVar.globalMyInfo.documentNum}\", \"name\": \"${GlobalsVar.globalMyInfo.names} ${GlobalsVar.globalMyInfo.lastNames}\", \"email\": \"${GlobalsVar.globalMyInfo.email}\", \"mobile_phone\": \"${GlobalsVar.globalMyInfo.celPhone}\", \"advisor_id\": \"${rateUs!!.dataPush!!.managerId}\"}}"
                    }else{
                        url="{\"brand\":\"superwow\",\"survey_type\":1,\"level_7_id\":\"${rateUs?.idSedeSelected}\",\"possible_survey\":null,\"data_client\":{\"document_type\": \"${GlobalsVar.globalMyInfo.documentAbrev}\", \"document_number\": \"${GlobalsVar.globalMyInfo.documentNum}\", \"name\": \"${GlobalsVar.globalMyInfo.names} ${GlobalsVar.globalMyInfo.lastNames}\", \"email\": \"${GlobalsVar.globalMyInfo.email}\", \"mobile_phone\": \"${GlobalsVar.globalMyInfo.celPhone}\"}}"
                    }
            }else if(GlobalsVar.globalMyInfo.email != null && GlobalsVar.globalMyInfo.documentNum!="" &&
                GlobalsVar.globalMyInfo.names!="" && GlobalsVar.globalMyInfo.lastNames!=""&&
                GlobalsVar.globalMyInfo.email!="" && GlobalsVar.globalMyInfo.celPhone!="" )
            {
                // Without a sede, only type 2 keeps the advisor form. Every other type, including
                // 3, sends survey_type 1 with a null level_7_id.
                if (rateUs!!.type==2){
                    url="{\"brand\":\"superwow\",\"survey_type\":2,\"level_7_id\":\"3636\",\"possible_survey\":null,\"data_client\":{\"document_type\": \"${GlobalsVar.globalMyInfo.documentAbrev}\", \"document_number\": \"${GlobalsVar.globalMyInfo.documentNum}\", \"name\": \"${GlobalsVar.globalMyInfo.names} ${GlobalsVar.globalMyInfo.lastNames}\", \"email\": \"${GlobalsVar.globalMyInfo.email}\", \"mobile_phone\": \"${GlobalsVar.globalMyInfo.celPhone}\", \"advisor_id\": \"${rateUs!!.myAppointmentsSelected!!.managerId}\"}}"
                }else{
                    url="{\"brand\":\"superwow\",\"survey_type\":1,\"level_7_id\":null,\"possible_survey\":null,\"data_client\":{\"document_type\": \"${GlobalsVar.globalMyInfo.documentAbrev}\", \"document_number\": \"${GlobalsVar.globalMyInfo.documentNum}\", \"name\": \"${GlobalsVar.globalMyInfo.names} ${GlobalsVar.globalMyInfo.lastNames}\", \"email\": \"${GlobalsVar.globalMyInfo.email}\", \"mobile_phone\": \"${GlobalsVar.globalMyInfo.celPhone}\"}}"
                }
            }else{
                // When contact data is missing the payload stays empty, but the encoding, the
                // permission check and the web view load below still run.
                url=""
            }
                    println("URL -- $url")
                    // Uses the standard Base64 alphabet with padding, so "ab" becomes "YWI=". The
                    // output can contain '+' and '/', which go into the URL path unchanged.
                    encodedString = Base64.getEncoder().encodeToString(url.toByteArray(Charsets.UTF_8))
                    println("URL -- $encodedString")


            // CAMERA is the only permission checked before the survey page may open.
            val permissions = arrayOf(Manifest.permission.CAMERA)

            // Create a list to store permissions that are not granted
            val permissionsToRequest = mutableListOf<String>()

            // Loop through permissions to check if they are granted, and add to the list if not
            for (permission in permissions) {
                // When the permission is not granted, load only requests it and does not open the
                // web view.
                if (ContextCompat.checkSelfPermission(fragment!!.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission)
                }
            }

            // Check if there are any permissions that need to be requested
            if (permissionsToRequest.isNotEmpty()) {
                // Request the permissions
                fragment!!.requestPermissions(permissionsToRequest.toTypedArray(), PERMISSION_REQUEST_CODE)
            } else {
                // All permissions are already granted
                fragment?.loadWebView("https://survey.example/survey/$encodedString");
            }
        } catch (e: Exception) {
            // Any exception lands here, including a null managerId source for types 2 and 3 or a
            // null fragment.
            Log.e("TAG", "Mensaje de error descriptivo", e)

            // Notifica al usuario
            dialogError()
        }
    }
    private fun dialogError() {
        // Stops the spinner first, so it does not stay visible behind the dialog.
        fragment!!.stopSpinner()

        // Within this class, accepting this dialog is the only call site of nextStep.
        CustomDialogConfirmOneButton(
            context = fragment!!.requireContext(),
            title = fragment!!.getString(R.string.we_are_sorry_title),
            message = fragment!!.getString(R.string.logical_error_message),
            onAccept = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    nextStep()
                }
            })
    }
    override fun nextStep() {
        // Reports code 1 as success through the fragment's callback, even when reached from the
        // error dialog.
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }
}
