/*
 * Declares the wallet balance request for a client id, which is answered on networkingOutput with
 * a list of ResponseWalletBalance or with a failure code and a nullable message.
 */
package com.galsalia.sw360.repository.contracts.wallet

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance

interface WalletNetworkingContract {
    interface NetworkingInput {
        var networkingOutput: NetworkingOutput?
        fun getBalance(idClient:Int)
    }

    interface NetworkingOutput {
        fun getBalanceSuccessfulNetworkingOutput(data: List<ResponseWalletBalance>)
        fun getBalanceFailureNetworkingOutput(code: Int, message:String?)
    }
}
