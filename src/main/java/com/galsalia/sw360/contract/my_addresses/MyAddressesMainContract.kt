/*
 * Declares the contract for the saved addresses list. The fragment presenter asks the interactor
 * to list, select or delete addresses and to find the current place. Each request reports back
 * through InteractorOutput with a Successful or a Failure callback. The view receives the list
 * through loadAdapterAddresses or loadEmptyAddresses, and exposes the places client, a text
 * watcher and a current-address click listener.
 */
package com.galsalia.sw360.contract.my_addresses

import android.content.Context
import android.text.TextWatcher

import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment

interface MyAddressesMainContract
{

    interface InteractorInput
    {

        var interactorOutput: InteractorOutput?

        fun selectAddress(idAddress: Int, context: Context)

        fun getMyAddresses(context: Context)

        fun getCurrentPlace(place:PlacesClient, context: Context)

        fun deleteAddress(idAddress: Int, context: Context)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        // The address list arrives as request models, in a read-only list.
        fun getMyAddressesSuccessful(list: List<RequestMyAddress>)

        fun getMyAddressesFailure(title:Any, message:Any)

        fun getCurrentPlaceSuccessful(location:MyAddressesDescriptionEntity)

        fun getCurrentPlaceFailure(title:Any, message:Any)

        fun deleteAddressSuccessful()

        fun deleteAddressFailure(title: Any, message: Any)

        fun selectAddressSuccessful()

        fun selectAddressFailure(title: Any, message: Any)

    }

    interface FragmentPresenter
    {

        fun selectAddress(idAddress:Int)

        fun getCurrentPlace(place:PlacesClient, context: Context)

        // The presenter keeps the shared address entity, the fragment and an errorCurrentPlace
        // flag, all mutable, and the entity and fragment may be null.
        var myAddresses: MyAddressesEntity?
        var fragment:MyAddressesMainFragment?
        var errorCurrentPlace:Boolean

        fun deleteAddress(idAddress:Int)

        fun goSearchAddresses(query:String)

        // This has the same signature as the InteractorOutput callback getCurrentPlaceSuccessful,
        // so one object can satisfy both.
        fun getCurrentPlaceSuccessful(location:MyAddressesDescriptionEntity)

        fun goCurrentAddress()

    }

    interface View : BaseView
    {

        val fragmentContext:Context
        var placesClient:PlacesClient
        val textAddressChange:TextWatcher
        val goCurrentAddress:android.view.View.OnClickListener
        // initPlacesClient returns a client and placesClient is a var, so the view can store the
        // created client there.
        fun initPlacesClient(): PlacesClient

        fun loadAdapterAddresses(dat: List<RequestMyAddress>)

        fun loadEmptyAddresses()

        fun showSpinner()

        fun stopSpinner()

    }

}
