/*
 * Fetches a client's wallet balance by passing the client id to an injected networking object and
 * relaying the reply to getBalanceOutput. It makes itself that object's output in its constructor.
 * A successful reply arrives as a list of ResponseWalletBalance, and a failed one as a code and a
 * message that may be null. The class stores nothing between calls.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance

import javax.inject.Inject

class WalletRepository
@Inject constructor(
    private val walletNetworking: WalletNetworkingContract.NetworkingInput) :

    WalletRepositoryContract.Input,
    WalletNetworkingContract.NetworkingOutput {

    // OUTPUTS
    override var getBalanceOutput : WalletRepositoryContract.GetBalanceOutput? = null

    // INIT LISTENERS
    init { walletNetworking.networkingOutput = this }

    // INPUTS
    override fun repoGetBalance(idClient: Int) { walletNetworking.getBalance(idClient) }

    // GET BALANCE
    override fun getBalanceSuccessfulNetworkingOutput(data: List<ResponseWalletBalance>) { getBalanceOutput?.repoGetBalanceSuccessfulOutput(data) }

    // If getBalanceOutput is null, the failure is not passed on to any listener.
    override fun getBalanceFailureNetworkingOutput(code: Int, message: String?) { getBalanceOutput?.repoGetBalanceFailureOutput(code, message) }
}
