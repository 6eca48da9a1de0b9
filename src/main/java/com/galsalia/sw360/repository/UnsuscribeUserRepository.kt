/*
 * Sends an unsubscribe request to an injected networking object and passes its outcome to a single
 * listener, either a bare success or a failure with a code and a message that may be null. The
 * repository makes itself the networking output during construction. saveUnsuscribeUserOutput must
 * be set before repoSaveUnsuscribeUser is called, or the result reaches no one.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser

import javax.inject.Inject

class UnsuscribeUserRepository
@Inject constructor(private val myInfoNetworking: UnsuscribeUserNetworkingContract.NetworkingInput) :

    UnsuscribeUserRepositoryContract.Input,
    UnsuscribeUserNetworkingContract.NetworkingOutput {

    // OUTPUT
    override var saveUnsuscribeUserOutput: UnsuscribeUserRepositoryContract.SaveUnsuscribeUserOutput? = null

    // INIT LISTENERS
    init { myInfoNetworking.networkingOutput = this }

    // INPUT
    override fun repoSaveUnsuscribeUser(userData: RequestUnsuscribeUser) { myInfoNetworking.unsuscribeUser(userData) }

    // SAVE UNSUSCRIBE USER OUTPUT
    override fun saveUnsuscribeUserSuccessfulNetworkingOutput() { saveUnsuscribeUserOutput?.repoSaveUnsuscribeUserSuccessfulOutput() }

    // The failure is forwarded once as received; this class keeps no other state about it.
    override fun saveUnsuscribeUserFailureNetworkingOutput(code: Int, message: String?) { saveUnsuscribeUserOutput?.repoSaveUnsuscribeUserFailureOutput(code, message) }
}
