/*
 * Repository-level counterpart of the login network contract that forwards the same Facebook and
 * Google arguments. Its Facebook result listener is reached through explicit getter and setter
 * methods rather than a property, and it reports either success or an integer error code.
 */
package com.galsalia.sw360.repository.contracts.autentication

import android.app.Activity

import com.facebook.CallbackManager

interface AuthenticationRepositoryContract {

    interface Input {
        fun repoLoginFacebook(
            callbackManager: CallbackManager,
            activity: Activity
        )

        fun getLoginFacebookOutput(): AuthenticationRepositoryContract.LoginFacebookOutput?
        fun setLoginFacebookOutput(loginFacebookOutput: AuthenticationRepositoryContract.LoginFacebookOutput?)

        fun repoLoginGoogle(
            activity: Activity,
            _singGoogle: Int
        )
    }

    interface LoginFacebookOutput {
        fun repoLoginFacebookSuccessfulOutput()
        fun repoLoginFacebookFailureOutput(errorCode: Int)
    }

}
