/*
 * Backs the main address screen: after a connectivity check it asks the repository for the
 * device's current place or the user's saved addresses, or to select or delete one of them. The
 * constructor registers this instance as the repository's listener for all four operations. Each
 * repository callback turns into one call on interactorOutput. Failures become a title and a
 * message resource through AppUtils, and select and delete replace the message for codes 3 and 4.
 */
package com.galsalia.sw360.interactor.my_addresses

import android.content.Context

import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesMainContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import javax.inject.Inject

class MyAddressesMainInteractor @Inject constructor(
    private val repoMyAddress: MyAddressesRepositoryContract.Input
) : MyAddressesMainContract.InteractorInput,
    MyAddressesRepositoryContract.GetCurrentPlaceOutput,
    MyAddressesRepositoryContract.GetMyAddressesOutput,
    MyAddressesRepositoryContract.SelectMyAddressOutput,
    MyAddressesRepositoryContract.DeleteMyAddressOutput {

    override var interactorOutput: MyAddressesMainContract.InteractorOutput? = null

    init {
        // These four assignments route the repository's replies for these operations to this
        // instance; replies that arrive while interactorOutput is null are discarded.
        repoMyAddress.getCurrentPlaceOutPut = this
        repoMyAddress.getMyAddressesOutput = this
        repoMyAddress.selectMyAddressesOutput = this
        repoMyAddress.deleteMyAddressOutput = this
    }

    override fun getCurrentPlace(place: PlacesClient, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoMyAddress.repoGetCurrentPlace(place)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoGetCurrentPlaceSuccessfulOutput(place: PlaceLikelihood) {
        // Only the address text and coordinates of the place the repository returned are kept, and
        // the first and third entity fields stay empty strings.
        val myAddressesDescription = MyAddressesDescriptionEntity(
            "",
            place.place.address, "", place.place.latLng
        )
        interactorOutput?.getCurrentPlaceSuccessful(myAddressesDescription)
    }

    override fun repoGetCurrentPlaceFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        val messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        interactorOutput?.getCurrentPlaceFailure(title, messageError)
    }

    override fun getMyAddresses(context: Context) {
        if (!AppUtils().isOnline(context)) {
            interactorOutput?.isOnlineFailure()
            return
        }
        // FirebaseAuth gives a null uid when no user is signed in, and then the !! throws
        // NullPointerException. The list is fetched by this Firebase uid, while select and delete
        // use GlobalsVar.globalMyInfo.id.
        val userIdToken = FirebaseAuth.getInstance().uid!!
        repoMyAddress.repoGetMyAddresses(userIdToken)
    }

    override fun repoGetMyAddressesSuccessfulOutput(addresses: List<RequestMyAddress>) {
        interactorOutput?.getMyAddressesSuccessful(addresses)
    }

    override fun repoGetMyAddressesFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        val messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        interactorOutput?.getMyAddressesFailure(title, messageError)
    }

    override fun deleteAddress(idAddress: Int, context: Context) {
        if (AppUtils().isOnline(context)) {
            // Deletion is keyed by the global user id plus the address id, and the outcome arrives
            // later through repoDeleteMyAddressSuccessfulOutput or
            // repoSaveDeleteMyAddressFailureOutput.
            repoMyAddress.repoDeleteMyAddress(GlobalsVar.globalMyInfo.id, idAddress)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun selectAddress(idAddress: Int, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoMyAddress.repoSelectMyAddress(GlobalsVar.globalMyInfo.id, idAddress)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoSelectMyAddressSuccessfulOutput() {
        interactorOutput?.selectAddressSuccessful()
    }

    override fun repoSelectMyAddressFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        var messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        // For codes 3 and 4 the message becomes favorite_address_error, and other codes keep the
        // AppUtils message. For example, code 3 yields the AppUtils title for 3 with
        // favorite_address_error.
        if(code == 3 || code == 4) messageError = R.string.favorite_address_error
        interactorOutput?.selectAddressFailure(title, messageError)
    }

    override fun repoDeleteMyAddressSuccessfulOutput() {
        interactorOutput?.deleteAddressSuccessful()
    }

    /**
     * Reports a failed delete to interactorOutput, with delete_address_error in place of the
     * AppUtils message for codes 3 and 4.
     */
    override fun repoSaveDeleteMyAddressFailureOutput(code: Int, message: String?) {
        val codeError: Int? = if (message?.isNotEmpty() == true) message.length else null
        var messageError: Int = AppUtils().getMessageCustomError(code)
        val title: Int = AppUtils().getTitleCustomError(code)
        if(code == 3 || code == 4) messageError = R.string.delete_address_error
        interactorOutput?.deleteAddressFailure(title, messageError)
    }
}
