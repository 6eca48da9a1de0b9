/*
 * Defines the view, presenter and interactor roles for the login screen. The screen covers
 * Facebook and Google sign-in, push token registration and removal, and loading client data. The
 * presenter forwards sign-in calls to an InteractorInput, which reports results through the
 * InteractorOutput held in interactorOutput. That field must be set before the interactor can
 * report anything, since it starts out nullable. loginCheck receives the activity result
 * arguments, so the presenter can route one result handler to the interactor for either provider.
 */
package com.galsalia.sw360.contract

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent

import com.facebook.CallbackManager
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.BaseView

interface LoginContract {

    interface View: BaseView {
        var onClickLoginFacebook : android.view.View.OnClickListener
        var onClickLoginGoogle : android.view.View.OnClickListener
        fun loginSuccessful()
        fun getContext(): Context

        fun showSpinner()
        fun stopSpinner()

    }

    interface Presenter {
        var activity:LoginActivity?
        fun load()
        fun loadDataClient()

        fun loginFacebook(callbackManager: CallbackManager, activity: Activity)
        fun loginGoogle(activity: Activity,_singGoogle:Int)
        /**
         * Takes the raw activity result together with the same CallbackManager and _singGoogle
         * parameters that loginFacebook and loginGoogle receive.
         */
        fun loginCheck(callbackManager: CallbackManager, requestCode: Int, resultCode: Int, data: Intent?,_singGoogle:Int)

    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?


        fun loadDataClient()
        fun loginFacebook(callbackManager: CallbackManager, activity: Activity)
        fun loginGoogle(activity: Activity,_singGoogle:Int)
        fun loginCheck(callbackManager: CallbackManager, requestCode: Int, resultCode: Int, data: Intent?,_singGoogle:Int)
        fun registerTokenFromUser(content: ContentResolver)
        fun deleteTokenFromUser(content: ContentResolver)
        fun getDataTokenPush()
        fun loginGoogleFailure(code:Int)
        fun saveDataTokenPush(data: NotificationAppFMS)

    }

    /**
     * Callbacks the interactor uses to report outcomes. Failures carry either an Int code or title
     * and message values typed as Any, so the receiver decides how to turn them into text.
     */
    interface InteractorOutput {
        fun loadDataClientSuccessful()
        fun loadDataClientFailure(errorCode:Int)
        fun loadClientNoRegistered()
        fun loginFacebookOutputSuccessful()
        fun loginGoogleOutputSuccessful()
        fun loginFacebookOutputFailure(title: Any, message:Any)
        fun loginGoogleOutputFailure(title: Any, message:Any)
        fun unsuscribeUser()
        fun deleteTokenFromUserSuccessful(isSuccessful: Boolean)
        fun deleteTokenFromUserFailure(errorCode: Int)
        fun registerTokenFromUserSuccessful(isSuccessful: Boolean)
        fun registerTokenFromUserFailure(errorCode: Int)
        fun isOnlineFailure()
        fun saveDataTokenPushSuccessfulOutput()
        fun getDataTokenPushSuccessfulOutput(data: NotificationAppFMS)
        fun saveTypeLogin(typeLogin: Int)

    }

}
