/*
 * Runs the startup sequence. It checks connectivity, reads the locally stored push-token record,
 * registers the token on the server when the record is new, saves the record plus a SesedToken
 * flag, and then loads the signed-in user's info into GlobalsVar. The init block makes this
 * instance the callback target of both repositories, so every step continues in an output method.
 * All results go to interactorOutput. notificationAppFMS holds the record from the registration
 * request until the first save succeeds; clearing it there means loadClientParameters runs only
 * once.
 */
package com.galsalia.sw360.interactor

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.SplashContract
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.SesedToken
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import javax.inject.Inject

class SplashInteractor @Inject constructor(
    private val repoMyInfo: MyInfoRepositoryContract.Input,
    private val tokenPushRepositoryContract: TokenPushRepositoryContract.Input
    ) : SplashContract.InteractorInput, MyInfoRepositoryContract.GetMyInfoOutput,
    TokenPushRepositoryContract.RepoRegisterDeviceOnServerOutput,
    TokenPushRepositoryContract.RepoGetLocalDataOutput,
    TokenPushRepositoryContract.RepoSaveLocalDataOutput
{

    override var interactorOutput: SplashContract.InteractorOutput? = null
    // Read once at construction, so a sign-in or sign-out after this point is not seen by this
    // instance.
    private val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    private var notificationAppFMS: NotificationAppFMS? = null

    // Without these assignments the repositories would have no target for their results and the
    // startup chain would stall.
    init {
        //Repository
        repoMyInfo.getMyInfoOutput = this
        tokenPushRepositoryContract.repoRegisterDeviceOnServerOutput = this
        tokenPushRepositoryContract.repoGetLocalDataOutput = this
        tokenPushRepositoryContract.repoSaveLocalDataOutput = this
    }

    // Entry point of the chain. When offline, it stops at isOnlineFailure and touches no
    // repository.
    override fun loadParameters(activity: Activity) {
        if (AppUtils().isOnline(context = activity.applicationContext)) {
            tokenPushRepositoryContract.repoGetLocalData()
        }else{
            interactorOutput?.isOnlineFailure()
        }
    }

    // Sets the global login flag. With no user it reports success at once and fetches nothing, so
    // GlobalsVar.globalMyInfo keeps whatever it already held.
    override fun loadClientParameters() {
        if (currentUser != null) {
            GlobalsVar.globalIsLogueado = true
            repoMyInfo.repoGetMyInfo(currentUser.uid)
        }else{
            GlobalsVar.globalIsLogueado = false
            interactorOutput?.getMyInfoSuccessful()
        }
    }

    // When haveInfo is 1, the server profile and its addresses are copied into GlobalsVar. A null
    // address list becomes an empty list, so readers can iterate it. Any other value falls back to
    // the Firebase user's fields.
    override fun repoGetMyInfoSuccessfulOutput(data: ResponseMyInfo){
        GlobalsVar.globalHasDataMyInfo = data.haveInfo == 1
        if (data.haveInfo == 1) {
            GlobalsVar.globalMyInfo = data.infoClient_2
            GlobalsVar.globalMyInfo.addresses = data.addresses
            if (GlobalsVar.globalMyInfo.addresses == null) {
                GlobalsVar.globalMyInfo.addresses = ArrayList()
            }
        }else{
            // Reached only after loadClientParameters found a non-null user; a missing displayName
            // or email is stored as an empty string.
            GlobalsVar.globalMyInfo.names = currentUser!!.displayName ?: ""
            GlobalsVar.globalMyInfo.email = currentUser.email ?: ""
            GlobalsVar.globalMyInfo.uid = currentUser.uid
        }

        interactorOutput?.getMyInfoSuccessful()
    }

    override fun repoGetMyInfoFailureOutput(code: Int, message: String?) {
        interactorOutput?.getMyInfoFailure(code)
    }

    // The isSuccessful flag is not checked. Both saves report to the same callbacks, so the
    // success handler runs twice on the normal path.
    override fun repoRegisterDeviceOnServerSuccessfulOutput(isSuccessful: Boolean) {
        notificationAppFMS?.isNewRegister = false

        tokenPushRepositoryContract.repoSaveLocalData(notificationAppFMS!!)
        tokenPushRepositoryContract.repoSaveLocalData(SesedToken(true))
    }

    override fun repoRegisterDeviceOnServerFailureOutput(code: Int, message: String?) {
        interactorOutput?.registerDeviceOnServerFailure(R.string.load_initial_parameters_x02)
    }

    // A record marked isNewRegister is kept and sent to the server with the platform "android".
    // Otherwise registration is skipped and client loading starts directly.
    override fun repoGetLocalDataSuccessfulOutput(data: NotificationAppFMS) {
        if (data.isNewRegister) {
            notificationAppFMS = data
            tokenPushRepositoryContract.repoRegisterDeviceOnServer(
                RequestTokenPush(data.token, "android",
                data.androidId)
            )
        }else {
            loadClientParameters()
        }
    }

    override fun repoGetLocalDataFailureOutput() {
        interactorOutput?.getLocalDataFailure(R.string.load_initial_parameters_x01)
    }

    override fun repoSaveLocalDataSuccessfulOutput() {
        // The token record and the SesedToken flag both report here; only the first goes on.
        if (notificationAppFMS == null) return
        notificationAppFMS = null
        loadClientParameters()
    }

    override fun repoSaveLocalDataFailureOutput() {
        interactorOutput?.saveLocalDataFailure(R.string.load_initial_parameters_x03)
    }
}
