/*
 * Declares the social-login network boundary: Facebook login takes a CallbackManager and an
 * Activity, Google login takes an Activity and an integer. Results come through the nullable
 * networkingOutput, whose callbacks cover only the Facebook flow.
 */
package com.galsalia.sw360.repository.contracts.autentication

import android.app.Activity

import com.facebook.CallbackManager

interface AuthenticationNetworkingContract {

    interface NetworkingInput {

        var networkingOutput: AuthenticationNetworkingContract.NetworkingOutput?

        fun loginFacebook(
            callbackManager: CallbackManager,
            activity: Activity
        )

        fun loginGoogle(
            activity: Activity,
            _singGoogle: Int
        )

    }

    interface NetworkingOutput {

        fun loginFacebookSuccessfulNetworkingOutput()

        fun loginFacebookFailureNetworkingOutput(errorCode: Int)

    }

}
