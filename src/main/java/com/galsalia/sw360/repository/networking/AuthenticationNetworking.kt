/*
 * Starts Facebook and Google sign-in for an activity. For Facebook, it also finishes the Firebase
 * sign-in and reports the outcome on networkingOutput. Facebook login runs through LoginManager
 * and a callback on the caller's CallbackManager, and the Facebook token is exchanged for a
 * Firebase credential before success is reported. Google login only launches the sign-in intent,
 * and its result returns to the activity under the given request code.
 */
package com.galsalia.sw360.repository.networking

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract

/**
 * Clase de tipo Networking, maneja todas las peticiones que se tengan que hacer por autentication
 */
class AuthenticationNetworking :
    AuthenticationNetworkingContract.NetworkingInput {

    /**
     * It is read only through safe calls, so results are dropped while it is null.
     */
    override var networkingOutput: AuthenticationNetworkingContract.NetworkingOutput? = null

    override fun loginFacebook(callbackManager: CallbackManager, activity: Activity) {
        try {
            // Logging out first keeps an earlier Facebook session from carrying into this login.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance()
                .logInWithReadPermissions(
                    activity,
                    listOf("email", "public_profile")
                )
            // The result reaches this callback only after the hosting activity forwards its
            // activity result to the same callbackManager.
            LoginManager.getInstance()
                .registerCallback(
                    callbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // Success is reported only after Firebase accepts the Facebook token,
                            // and a Firebase failure is reported with code 4.
                            val credential: AuthCredential =
                                FacebookAuthProvider.getCredential(result.accessToken.token)
                            FirebaseAuth.getInstance().signInWithCredential(credential)
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        networkingOutput?.loginFacebookSuccessfulNetworkingOutput()
                                    } else {
                                        networkingOutput?.loginFacebookFailureNetworkingOutput(4)
                                    }
                                }
                        }

                        // Cancelling reports code 17, a Facebook error below reports code 1, and
                        // an exception while starting reports code 5.
                        override fun onCancel() {
                            networkingOutput?.loginFacebookFailureNetworkingOutput(
                                17
                            )
                        }

                        override fun onError(error: FacebookException) {
                            error.printStackTrace()
                            networkingOutput?.loginFacebookFailureNetworkingOutput(1)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            networkingOutput?.loginFacebookFailureNetworkingOutput(5)
        }
    }

    override fun loginGoogle(
        activity: Activity,
        _singGoogle: Int
    ) {
        try {
            val client: GoogleSignInClient = GoogleSignIn.getClient(
                activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
            )
            // Signing out first keeps a previously chosen Google account from carrying over into
            // this sign-in.
            client.signOut()
            // The request code lets the activity recognise this result. Exceptions here are only
            // printed, and nothing is sent to networkingOutput.
            activity.startActivityForResult(client.signInIntent, _singGoogle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
