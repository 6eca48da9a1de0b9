/*
 * Coordinates sign-in with Facebook or Google, loads the signed-in client's profile into the
 * shared GlobalsVar.globalMyInfo, and registers or deletes the device's push token for that
 * client. Requests go out through three repositories. Their results come back through the output
 * interfaces this class implements, which it registers on each repository in init, and every
 * result is forwarded to interactorOutput. State is shared through GlobalsVar and the
 * notificationAppFMS field, so getDataTokenPush must have delivered its result before
 * registerTokenFromUser runs for a client whose document fields are filled.
 */
package com.galsalia.sw360.interactor

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.provider.Settings

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.galsalia.sw360.contract.LoginContract
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import javax.inject.Inject

class LoginInteractor @Inject constructor(
        private val repoAuthentication : AuthenticationRepositoryContract.Input,
        private val repoMyInfo : MyInfoRepositoryContract.Input,
        private val tokenPushRepositoryContract: TokenPushRepositoryContract.Input

    ) : LoginContract.InteractorInput,
        AuthenticationRepositoryContract.LoginFacebookOutput,
        MyInfoRepositoryContract.GetMyInfoOutput,
        TokenPushRepositoryContract.RepoRegisterTokenFromUserOutput,
        TokenPushRepositoryContract.RepoDeleteTokenFromUserOutput,
        TokenPushRepositoryContract.RepoGetLocalDataOutput,
TokenPushRepositoryContract.RepoSaveLocalDataOutput{

    /**
     * Null until the caller sets it; every forward uses ?., so results that arrive before it is
     * set are silently dropped.
     */
    override var interactorOutput: LoginContract.InteractorOutput ? = null

    /**
     * Registers this instance as the listener on each repository so their asynchronous results are
     * delivered to the callbacks below.
     */
    init {
        repoAuthentication.setLoginFacebookOutput(this)
        repoMyInfo.getMyInfoOutput = this
        tokenPushRepositoryContract.repoGetLocalDataOutput = this
        tokenPushRepositoryContract.repoSaveLocalDataOutput = this
        tokenPushRepositoryContract.repoRegisterTokenFromUserOutput = this
        tokenPushRepositoryContract.repoDeleteTokenFromUserOutput = this
    }

    /**
     * A Facebook result is handed to callbackManager only when resultCode is RESULT_OK; any other
     * Facebook result falls through to the Google check and is ignored unless requestCode also
     * equals _singGoogle.
     */
    override fun loginCheck(callbackManager: CallbackManager, requestCode: Int, resultCode: Int, data: Intent?, _singGoogle: Int) {
        if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()  && resultCode == Activity.RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data)

        } else if (requestCode == _singGoogle) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in failed, which the catch below
                // maps to an error code.
                val account = task.getResult(ApiException::class.java!!)
                if (account != null) {
                    // Exchanges the Google idToken for a Firebase credential; only a successful
                    // Firebase sign-in counts as a Google login and saves login type 2.
                    val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                    FirebaseAuth.getInstance().signInWithCredential(credential)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                interactorOutput?.saveTypeLogin(2)
                                interactorOutput?.loginGoogleOutputSuccessful()

                            } else {
                                // A Firebase rejection reports code 1, while a null account or a
                                // non-cancel ApiException reports code 2.
                                loginGoogleFailure(1)
                            }
                        }
                } else {
                    loginGoogleFailure(2)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                // A user cancellation maps to 999, which loginGoogleFailure swallows, so no error
                // is shown.
                if( e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED){
                    loginGoogleFailure(999)
                }else{
                    loginGoogleFailure(2)
                }

            }
        }
    }

    /**
     * Connectivity is checked first; when offline, only isOnlineFailure is reported and the
     * repository is never contacted.
     */
    override fun loginFacebook(callbackManager: CallbackManager, activity: Activity) {
        if(AppUtils().isOnline(activity.getApplicationContext())){
            repoAuthentication.repoLoginFacebook(callbackManager, activity)
        }else{
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun loginGoogle(activity: Activity, _singGoogle: Int) {
        if(AppUtils().isOnline(activity.getApplicationContext())){
            repoAuthentication.repoLoginGoogle(activity, _singGoogle)
        }else{
            interactorOutput?.isOnlineFailure()
        }
    }

    // 999 marks a sign-in cancelled by the user, which shows no error
    override fun loginGoogleFailure(code: Int) {
        if( code != 999){
            // Any other code is turned into a title and message by AppUtils before being
            // forwarded.
            val message = AppUtils().getMessageCustomError(code)
            val title = AppUtils().getTitleCustomError(code)
            interactorOutput?.loginGoogleOutputFailure(title,message)
        }
    }

    /**
     * A Facebook login stores type 1 both through the output and in GlobalsVar, while the Google
     * path above only saves it through the output.
     */
    override fun repoLoginFacebookSuccessfulOutput() {
        interactorOutput?.saveTypeLogin(1)
        GlobalsVar.globalMyInfo.typeLogin = 1
        interactorOutput?.loginFacebookOutputSuccessful()
    }

    override fun repoLoginFacebookFailureOutput(errorCode: Int) {
        val message = AppUtils().getMessageCustomError(errorCode)
        val title = AppUtils().getTitleCustomError(errorCode)
        interactorOutput?.loginFacebookOutputFailure(title,message)
    }
    /**
     * Assigned only by the repoGetLocalData callbacks; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationAppFMS: NotificationAppFMS

    override fun loadDataClient() {
        // Requires a signed-in Firebase user; if currentUser is null, the !! throws before any
        // request is made.
        repoMyInfo.repoGetMyInfo(FirebaseAuth.getInstance().currentUser!!.uid)
    }

    override fun registerTokenFromUser(content: ContentResolver) {
        var userFMS: String = ""
        var tokenFirebase : String = ""

       // The user key joins documentAbrev and documentNum, e.g. "AB" + "123" gives "AB123".
       // Without both fields, no request is sent and success(true) is reported directly so the
       // caller can continue.
       if(GlobalsVar.globalMyInfo.documentAbrev.length > 0 && GlobalsVar.globalMyInfo.documentNum.length > 0){
            userFMS = GlobalsVar.globalMyInfo.documentAbrev + GlobalsVar.globalMyInfo.documentNum;
           // The token sent here is the androidId from the locally loaded NotificationAppFMS,
           // whereas deleteTokenFromUser reads ANDROID_ID from Settings.Secure.
           tokenFirebase = notificationAppFMS.androidId;
           tokenPushRepositoryContract.repoRegisterTokenFromUser(RequestTokenPushByUser(userFMS, tokenFirebase))
        }else{
           interactorOutput?.registerTokenFromUserSuccessful(true)
        }
    }

    override fun deleteTokenFromUser(content: ContentResolver) {
        var userFMS: String = ""
        var tokenFirebase : String = ""
        if(GlobalsVar.globalMyInfo.documentAbrev.length > 0 && GlobalsVar.globalMyInfo.documentNum.length > 0){
            tokenFirebase = Settings.Secure.getString(content, Settings.Secure.ANDROID_ID)
            userFMS = GlobalsVar.globalMyInfo.documentAbrev + GlobalsVar.globalMyInfo.documentNum

            tokenPushRepositoryContract.repoDeleteTokenFromUser(RequestTokenPushByUser(userFMS, tokenFirebase))
            // The profile is reset only after userFMS has been built, so the delete request still
            // carries the old document. The reset happens before the repository's result arrives.
            GlobalsVar.globalMyInfo = RequestMyInfo(0,"","",0,
                "",
                0,
                "",
                "",
                "" ,"",0, mutableListOf(),0,"",0,0,0)
       }else{
            // With no document, the profile is still cleared and success is reported through this
            // class's own callback without contacting the repository.
            GlobalsVar.globalMyInfo = RequestMyInfo(0,"","",0,
                "",
                0,
                "",
                "",
                "" ,"",0, mutableListOf(),0,"",0,0,0)
            repoDeleteTokenFromUserSuccessfulOutput(true)
       }
    }

    override fun getDataTokenPush() {
        tokenPushRepositoryContract.repoGetLocalData()
    }

    override fun saveDataTokenPush(data: NotificationAppFMS) {
        tokenPushRepositoryContract.repoSaveLocalData(data)
    }

    override fun repoGetMyInfoSuccessfulOutput(data: ResponseMyInfo) {
        val currentUserAuth = FirebaseAuth.getInstance().currentUser
        // The user is marked as logged in whatever haveInfo holds; only haveInfo == 1 counts as
        // having profile data.
        GlobalsVar.globalIsLogueado = true

        GlobalsVar.globalHasDataMyInfo = (if(data.haveInfo == 1) true else false)

        if( data.haveInfo == 1){
            GlobalsVar.globalMyInfo = data.infoClient_2
            // A null address list from the response is replaced by an empty list, so this path
            // never leaves addresses null.
            GlobalsVar.globalMyInfo.addresses = data.addresses
            if (GlobalsVar.globalMyInfo.addresses == null ){
                GlobalsVar.globalMyInfo.addresses = mutableListOf()
            }

            // A stateUser of 3 routes to unsuscribeUser instead of loadDataClientSuccessful.
            if (GlobalsVar.globalMyInfo.stateUser != 3){
                interactorOutput?.loadDataClientSuccessful()
            }else{
                interactorOutput?.unsuscribeUser()
            }

         }else{
            // When there is no stored profile, name, email and uid are taken from the Firebase
            // user, and displayName must be non-null or the !! throws.
            GlobalsVar.globalMyInfo.names = currentUserAuth!!.displayName!!
            GlobalsVar.globalMyInfo.email = currentUserAuth.email
            GlobalsVar.globalMyInfo.uid = currentUserAuth.uid
            interactorOutput?.loadClientNoRegistered()
        }
    }

    override fun repoGetMyInfoFailureOutput(code: Int, message: String?) {
        interactorOutput?.loadDataClientFailure(code)
    }

    override fun repoSaveLocalDataSuccessfulOutput() {
        interactorOutput?.saveDataTokenPushSuccessfulOutput()
    }

    override fun repoSaveLocalDataFailureOutput() {
        // A save failure is reported through the same success output, so the caller proceeds the
        // same way either way.
        interactorOutput?.saveDataTokenPushSuccessfulOutput()
    }

    override fun repoGetLocalDataSuccessfulOutput(data: NotificationAppFMS) {
        notificationAppFMS = data
        interactorOutput?.getDataTokenPushSuccessfulOutput(data)
    }

    override fun repoGetLocalDataFailureOutput() {
        // On a read failure, an empty NotificationAppFMS is stored and reported as success, which
        // guarantees notificationAppFMS is initialized once either callback has run.
        notificationAppFMS = NotificationAppFMS("","",false,false)
        interactorOutput?.getDataTokenPushSuccessfulOutput(notificationAppFMS)

    }

    override fun repoRegisterTokenFromUserSuccessfulOutput(isSuccessful: Boolean) {
        interactorOutput?.registerTokenFromUserSuccessful(isSuccessful)
    }

    override fun repoRegisterTokenFromUserFailureOutput(code: Int, message: String?) {
        // Only the code is forwarded; the message is discarded.
        interactorOutput?.registerTokenFromUserFailure(code)
    }

    override fun repoDeleteTokenFromUserSuccessfulOutput(isSuccessful: Boolean) {
        interactorOutput?.deleteTokenFromUserSuccessful(isSuccessful)
    }

    override fun repoDeleteTokenFromUserFailureOutput(code: Int, message: String?) {
        interactorOutput?.deleteTokenFromUserFailure(code)
    }

}
