/*
 * Repository-level wallet contract: repoGetBalance takes the client id, and results arrive on
 * getBalanceOutput, which must be set beforehand to receive them.
 */
package com.galsalia.sw360.repository.contracts.wallet

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance

interface WalletRepositoryContract{

    interface Input {
        var getBalanceOutput:GetBalanceOutput?
        fun repoGetBalance(idClient: Int)
    }

    interface GetBalanceOutput {
        fun repoGetBalanceSuccessfulOutput(data: List<ResponseWalletBalance>)
        fun repoGetBalanceFailureOutput(code: Int, message:String?)
    }
}
