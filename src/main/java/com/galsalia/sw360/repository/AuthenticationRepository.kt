/*
 * Relays login requests from a caller to a networking layer and relays Facebook results back.
 * Construction registers this object as the networking layer's output, so results arrive through
 * loginFacebookSuccessfulNetworkingOutput and loginFacebookFailureNetworkingOutput, which forward
 * them to the listener stored by setLoginFacebookOutput. With no listener set, results are
 * dropped. Google login is only forwarded; no Google result path passes through here.
 */
package com.galsalia.sw360.repository

import android.app.Activity
import com.facebook.CallbackManager
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract
import javax.inject.Inject

class AuthenticationRepository @Inject constructor(
    private val authenticationNetworking: AuthenticationNetworkingContract.NetworkingInput
) : AuthenticationRepositoryContract.Input, AuthenticationNetworkingContract.NetworkingOutput {

    //<editor-fold desc="Variables">
    private var loginFacebookOutput: AuthenticationRepositoryContract.LoginFacebookOutput? = null
    //</editor-fold>

    init {
        // This runs during construction, before any login call, so the networking layer already
        // has a receiver when it reports a result.
        authenticationNetworking.networkingOutput = this
    }

    //<editor-fold desc="Getters and Setters">
    override fun getLoginFacebookOutput(): AuthenticationRepositoryContract.LoginFacebookOutput?{
        return loginFacebookOutput
    }

    override fun setLoginFacebookOutput(loginFacebookOutput: AuthenticationRepositoryContract.LoginFacebookOutput?){
        this.loginFacebookOutput = loginFacebookOutput
    }
    //</editor-fold>

    //<editor-fold desc=""RepositoryContract.Input methods"">
    override fun repoLoginFacebook(callbackManager: CallbackManager, activity: Activity) {
        authenticationNetworking.loginFacebook(callbackManager, activity)
    }

    override fun repoLoginGoogle(
        activity: Activity,
        _singGoogle: Int
    ) {
        // The Int argument is passed through as given.
        authenticationNetworking.loginGoogle(activity, _singGoogle)
    }
    //</editor-fold>

    //<editor-fold desc="NetworkingContract.Output methods">
    override fun loginFacebookSuccessfulNetworkingOutput() {
        getLoginFacebookOutput()?.repoLoginFacebookSuccessfulOutput()
    }

    override fun loginFacebookFailureNetworkingOutput(errorCode: Int) {
        // The error code is forwarded unchanged.
        getLoginFacebookOutput()?.repoLoginFacebookFailureOutput(errorCode)
    }
    //</editor-fold>

}
