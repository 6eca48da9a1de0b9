/*
 * Declares the unsuscribeUser server call, whose result arrives on networkingOutput as a success
 * with no data or a failure with a code and a nullable message.
 */
package com.galsalia.sw360.repository.contracts.unsuscribe_user

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser

interface UnsuscribeUserNetworkingContract {

    interface NetworkingInput {
        var networkingOutput: NetworkingOutput?
        fun unsuscribeUser(userData:RequestUnsuscribeUser)
    }

    interface NetworkingOutput {
        fun saveUnsuscribeUserSuccessfulNetworkingOutput()
        fun saveUnsuscribeUserFailureNetworkingOutput(code: Int, message: String?)
    }
}
