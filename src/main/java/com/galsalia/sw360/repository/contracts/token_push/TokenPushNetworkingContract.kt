/*
 * Declares the networking calls for push tokens: one registers the device, and two add or remove a
 * token tied to a user. Each answers on networkingOutput, either with a success carrying an
 * isSuccessful flag or with a failure carrying a code and a nullable message.
 */
package com.galsalia.sw360.repository.contracts.token_push

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser

interface TokenPushNetworkingContract {

    interface NetworkingInput {
        var networkingOutput: NetworkingOutput?
        fun registerDeviceOnServer(request:RequestTokenPush)
        fun deleteTokenFromUser(request:RequestTokenPushByUser)
        fun registerTokenFromUser(request:RequestTokenPushByUser)
    }

    interface NetworkingOutput {
        /**
         * Reaching this method and the flag being true are separate facts, because isSuccessful
         * can still be false here.
         */
        fun registerDeviceOnServerSuccessfulNetworkingOutput(isSuccessful:Boolean)
        fun registerDeviceOnServerFailureNetworkingOutput(code:Int, message:String?)
        fun deleteTokenFromUserSuccessfulNetworkingOutput(isSuccessful: Boolean)
        fun deleteTokenFromUserFailureNetworkingOutput(code:Int, message:String?)
        fun registerTokenFromUserSuccessfulNetworkingOutput(isSuccessful:Boolean)
        fun registerTokenFromUserFailureNetworkingOutput(code:Int, message:String?)
    }
}
