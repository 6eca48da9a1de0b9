/*
 * Checks an address form, builds a RequestMyAddress from it and asks the repository to save it
 * under the global user id. The constructor registers this instance as the repository's save
 * callback. Every outcome (offline, a missing field, saved or failed) goes to interactorOutput,
 * which is nullable, so results are dropped while it is unset.
 */
package com.galsalia.sw360.interactor.my_addresses

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesConfirmContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.FormValid
import com.galsalia.sw360.utils.globals.GlobalsVar

import javax.inject.Inject

class MyAddressesConfirmInteractor @Inject constructor(private val repoMyAddress: MyAddressesRepositoryContract.Input) :
    MyAddressesConfirmContract.InteractorInput,
    MyAddressesRepositoryContract.SaveMyAddressOutput {

    override var interactorOutput: MyAddressesConfirmContract.InteractorOutput? = null

    init {
        // The repository reports results only through this field, so assigning another listener on
        // the same repository later would take them away from this instance.
        repoMyAddress.saveMyAddressOutput = this
    }

    override fun saveMyAddress(address: List<*>, context: Context) {
        if(!AppUtils().isOnline(context)){interactorOutput?.isOnlineFailure(); return}
        val formValid = FormValid()
        // The list needs at least six elements. Indices 0, 1 and 3 are required and reported as
        // fields 1, 2 and 3, while index 2 may be empty.
        if(formValid.tEdtString(address[0])==""){interactorOutput?.dataIncompleted(1); return}
        if(formValid.tEdtString(address[1])==""){interactorOutput?.dataIncompleted(2); return}
        if(formValid.tEdtString(address[3])==""){interactorOutput?.dataIncompleted(3); return}
        val name: String = formValid.tEdtString(address[0])
        val addressLine: String = formValid.tEdtString(address[1])
        val addressDetail: String = formValid.tEdtString(address[2])
        val myAddress: String = formValid.tEdtString(address[3])
        // Index 4 must hold a LatLng and index 5 an Int, or these casts throw ClassCastException.
        val latitude: Double = (address[4] as LatLng).longitude
        val longitude: Double = (address[4] as LatLng).latitude
        val purpose: Int = address[5] as Int
        val requestMyAddress = RequestMyAddress(
            0, myAddress, name, addressLine,
            addressDetail, purpose, longitude, latitude, 1
        )
        repoMyAddress.repoSaveMyAddress(GlobalsVar.globalMyInfo.id, requestMyAddress)
    }

    override fun repoSaveMyAddressSuccessfulOutput() {
        interactorOutput?.saveMyAddressSuccessful()
    }

    override fun repoSaveMyAddressFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        var messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        // For codes 3 and 4 the generic message becomes the save-specific one, and the title
        // chosen for the code is kept.
        if(code == 3 || code == 4) messageError = R.string.save_address_error
        interactorOutput?.saveMyAddressFailure(title, messageError)
    }
}
