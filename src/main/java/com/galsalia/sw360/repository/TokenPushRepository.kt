/*
 * Sends push-token work to two injected sources. Network calls register a device, register a token
 * for a user or delete it, and a shared-preference store saves and reads local notification data.
 * The constructor makes this repository the output of both sources, so their callbacks return here
 * and go on to the listener set for that operation. Saving has two overloads, for
 * NotificationAppFMS and for SesedToken, and both end in the same save callbacks. A successful
 * read delivers a NotificationAppFMS. Listeners must be set before a call, or a null listener
 * means the result is dropped.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.SesedToken
import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser

import javax.inject.Inject

/**
 * Token push repository.
 * Communicate with http and local data source
 */
class TokenPushRepository
@Inject constructor(
        private val tokenPushNetworking: TokenPushNetworkingContract.NetworkingInput,
        private val tokenPushSharedPreferenceContract: TokenPushSharedPreferenceContract.SharedPreferenceInput) :

        TokenPushRepositoryContract.Input,
        TokenPushNetworkingContract.NetworkingOutput,
        TokenPushSharedPreferenceContract.SharedPreferenceOutput {

    // OUTPUT
    override var repoRegisterDeviceOnServerOutput: TokenPushRepositoryContract.RepoRegisterDeviceOnServerOutput? = null
    // One listener per operation; setting a property again replaces the previous listener.
    override var repoRegisterTokenFromUserOutput: TokenPushRepositoryContract.RepoRegisterTokenFromUserOutput? = null
    override var repoDeleteTokenFromUserOutput: TokenPushRepositoryContract.RepoDeleteTokenFromUserOutput? = null
    override var repoSaveLocalDataOutput: TokenPushRepositoryContract.RepoSaveLocalDataOutput? = null
    override var repoGetLocalDataOutput: TokenPushRepositoryContract.RepoGetLocalDataOutput? = null

    // INIT LISTENERS
    init {
        tokenPushNetworking.networkingOutput = this
        // Each source has its own output slot, so both assignments are needed; leaving out the
        // second would stop save and read results from reaching this class.
        tokenPushSharedPreferenceContract.sharedPreferenceOutput = this
    }

    // INPUTS
    override fun repoRegisterDeviceOnServer(request: RequestTokenPush) { tokenPushNetworking.registerDeviceOnServer(request) }

    override fun repoRegisterTokenFromUser(request: RequestTokenPushByUser) { tokenPushNetworking.registerTokenFromUser(request) }

    override fun repoDeleteTokenFromUser(request: RequestTokenPushByUser) { tokenPushNetworking.deleteTokenFromUser(request) }

    override fun repoSaveLocalData(data: NotificationAppFMS) { tokenPushSharedPreferenceContract.saveData(data) }

    // Kotlin picks between this overload and the NotificationAppFMS one by the argument's static
    // type at compile time. Both report through repoSaveLocalDataOutput, so a listener cannot tell
    // which kind of save finished.
    override fun repoSaveLocalData(data: SesedToken) { tokenPushSharedPreferenceContract.saveData(data) }

    override fun repoGetLocalData() { tokenPushSharedPreferenceContract.getData() }

    // REGISTER DEVICE ON SERVER OUTPUT
    override fun registerDeviceOnServerSuccessfulNetworkingOutput(isSuccessful: Boolean) { repoRegisterDeviceOnServerOutput?.repoRegisterDeviceOnServerSuccessfulOutput(isSuccessful) }

    // The network success callbacks still carry a Boolean, so a request can complete and still
    // report false; failures instead carry a code and a message that may be null.
    override fun registerDeviceOnServerFailureNetworkingOutput(code: Int, message: String?) { repoRegisterDeviceOnServerOutput?.repoRegisterDeviceOnServerFailureOutput(code, message) }

    // REGISTER TOKEN FROM USER OUTPUT
    override fun registerTokenFromUserSuccessfulNetworkingOutput(isSuccessful: Boolean) { repoRegisterTokenFromUserOutput?.repoRegisterTokenFromUserSuccessfulOutput(isSuccessful) }

    override fun registerTokenFromUserFailureNetworkingOutput(code: Int, message: String?) { repoRegisterTokenFromUserOutput?.repoRegisterTokenFromUserFailureOutput(code, message) }

    // DELETE TOKEN FROM USER
    override fun deleteTokenFromUserSuccessfulNetworkingOutput(isSuccessful: Boolean) { repoDeleteTokenFromUserOutput?.repoDeleteTokenFromUserSuccessfulOutput(isSuccessful) }

    override fun deleteTokenFromUserFailureNetworkingOutput(code: Int, message: String?) { repoDeleteTokenFromUserOutput?.repoDeleteTokenFromUserFailureOutput(code, message) }

    // SAVE DATA
    override fun saveDataSuccessfulOutput() { repoSaveLocalDataOutput?.repoSaveLocalDataSuccessfulOutput() }

    // A save failure carries no reason or code, so the listener only learns that it failed.
    override fun saveDataFailureOutput() { repoSaveLocalDataOutput?.repoSaveLocalDataFailureOutput() }

    // GET DATA
    override fun getDataSuccessfulOutput(data: NotificationAppFMS) { repoGetLocalDataOutput?.repoGetLocalDataSuccessfulOutput(data) }

    // A read failure carries neither data nor a reason, so the listener cannot tell from this call
    // why no NotificationAppFMS was returned.
    override fun getDataFailureOutput() { repoGetLocalDataOutput?.repoGetLocalDataFailureOutput() }
}
