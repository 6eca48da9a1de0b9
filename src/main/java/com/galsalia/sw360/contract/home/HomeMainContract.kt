/*
 * Declares the home screen's interactor, presenter and view. The fragment presenter calls
 * InteractorInput requests such as getBalance or getSedes. The interactor answers through the
 * InteractorOutput held in interactorOutput, with one Successful and one Failure callback per
 * request plus a shared isOnlineFailure. The presenter then drives the View, for example
 * loadBannerImage with the banner responses, setWalletBalance with a String, or
 * loadNearSedesAdapter with the sede list.
 */
package com.galsalia.sw360.contract.home

import android.content.ContentResolver
import android.content.Context

import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.entity.BannerImageEntity
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseBannerImage
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.home.HomeMain

import you.thiago.carouselview.ImageListener

interface HomeMainContract
{

    interface InteractorInput
    {

        // Receives the results of every request below. It is nullable, so it has to be assigned
        // before a request can report back to anything.
        var interactorOutput:InteractorOutput?

        fun getBalance()

        // Takes a ContentResolver. Its failure reports an Int errorCode instead of the title and
        // message pair the other failures use, and its success carries a Boolean.
        fun deleteTokenFromUser(content:ContentResolver)

        fun getBannerImage(context: Context)

        fun getCurrentPlace(place: PlacesClient)

        fun getGlobalConfiguration()

        fun getSedes()

        // Unlike getBannerImage, this takes a nullable Context. Its result comes back through
        // getVersionNumberSuccessful with an optional message, an optional URL and a cancellable
        // flag.
        fun getVersionNumber(context: Context?)

    }

    interface InteractorOutput
    {

        fun isOnlineFailure()

        fun deleteTokenFromUserFailure(errorCode: Int)

        fun deleteTokenFromUserSuccessful(isSuccessful: Boolean)

        fun getGlobalConfigurationSuccessful(data: List<ResponseGlobalConfiguration>)

        // The failure callbacks type title and message as Any, so this contract fixes no type for
        // them.
        fun getGlobalConfigurationFailure(title:Any, message:Any)

        fun getBalanceSuccessful(data: List<ResponseWalletBalance>)

        fun getBalanceFailure(title: Any, message: Any)

        fun getBannerImageSuccessful(dat: List<ResponseBannerImage>)

        fun getBannerImageFailure(title: Any, message: Any)

        fun getCurrentPlaceSuccessful(location: MyAddressesDescriptionEntity)

        fun getCurrentPlaceFailure(title: Any, message: Any)

        fun getSedesSuccessful(data: List<ResponseSede>)

        fun getSedesFailure(title: Any, message: Any)

        fun getVersionNumberSuccessful(message:String?, url:String?, cancellable: Boolean)

        fun getVersionNumberFailure(title:Any, message:Any)

    }

    interface FragmentPresenter
    {

        // The banner entity and the HomeMain fragment are reached through getter and setter pairs.
        // Both are nullable, so either may be unset.
        fun getBannerImage(): BannerImageEntity?
        fun setBannerImage(bannerImage: BannerImageEntity?)
        fun getFragment(): HomeMain?
        fun setFragment(fragment: HomeMain?)
        fun requestLocatePermission()

        fun getBalance()

        // Unlike the interactor's getCurrentPlace, this one also takes a Context.
        fun getCurrentPlace(place: PlacesClient, context: Context)

        fun loadSedesNear()

        fun loadSedes()

        fun openBrowser(url:String)

        fun goSede(data: ResponseSede)

        fun goToHome()

    }

    interface View : BaseView
    {
        val fragmentContext:Context
        // A mutable listener of the carousel library's ImageListener type, so the view can replace
        // it.
        var imageListenerCarousel:ImageListener

        fun loadBannerImage(dat: List<ResponseBannerImage>)

        fun setWalletBalance(walletBalance:String)

        fun hideWalletBalance()

        fun loadNearSedesAdapter(data: List<ResponseSede>)

        fun showSpinner()

        fun stopSpinner()

    }

}
