/*
 * Declares the contract for the address confirmation step. The fragment presenter forwards
 * saveMyAddress to the interactor, which reports one of four outcomes through InteractorOutput:
 * saved, failed with a title and message, offline, or dataIncompleted with an Int type. The view
 * shows dialogs and the spinner and exposes the confirm click listener.
 */
package com.galsalia.sw360.contract.my_addresses

import android.content.Context
import android.widget.EditText

import com.google.android.gms.maps.GoogleMap
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment

interface MyAddressesConfirmContract
{

    interface InteractorInput
    {

        // saveMyAddress reports here. Its list is List<*>, so elements can only be read as
        // Any?.
        var interactorOutput: InteractorOutput?

        fun saveMyAddress(address: List<*>, context: Context)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        // Reports missing data as an Int code rather than as a title and message.
        fun dataIncompleted(type: Int)

        fun saveMyAddressFailure(title: Any, message: Any)

        fun saveMyAddressSuccessful()

    }

    interface FragmentPresenter
    {

        var fragment:MyAddressesConfirmFragment?
        var myAddresses:MyAddressesEntity?

        fun saveMyAddress(address: List<*>)

        // Receives the address EditText along with the map.
        fun moveGoogleMapCampListener(googleMap: GoogleMap, frgMyAddConfirm_edtAddress:EditText)

        fun googleMapReady(googleMap: GoogleMap?)

        fun setType(type:Int)

        fun nextStep()

    }

    interface View : BaseView
    {

        fun setType(type:Int)
        fun showCustomDialogView(title:Any, message:Any, type:String, onAceppt: CustomDialogEvent?)
        fun clickType()

        val fragmentContext:Context
        var onClickConfirm: android.view.View.OnClickListener

        fun showSpinner()

        fun stopSpinner()

    }

}
