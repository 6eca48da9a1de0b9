/*
 * Passes profile-info save and fetch requests to the networking layer and routes its callbacks to
 * two nullable listeners, one for saving and one for fetching. On construction it registers itself
 * as the networking output. A result that arrives while its listener is null is silently dropped.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo
import javax.inject.Inject

class MyInfoRepository @Inject constructor(
    private val myInfoNetworking: MyInfoNetworkingContract.NetworkingInput
) : MyInfoRepositoryContract.Input, MyInfoNetworkingContract.NetworkingOutput {

    override var saveMyInfoOutput: MyInfoRepositoryContract.SaveMyInfoOutput? = null
    override var getMyInfoOutput: MyInfoRepositoryContract.GetMyInfoOutput? = null

    init {
        this.myInfoNetworking.networkingOutput = this
    }

    /**
     * Saving sends a full RequestMyInfo, while fetching below needs only a string uid.
     */
    override fun repoSaveMyInfo(clientData: RequestMyInfo) {
        this.myInfoNetworking.saveMyInfo(clientData)
    }

    override fun repoGetMyInfo(uid: String) {
        this.myInfoNetworking.getMyInfo(uid)
    }

    /**
     * A successful save hands back both the request that was sent and the server's
     * ResponseSaveMyInfo, so the listener can use the submitted data without keeping its own copy.
     */
    override fun saveMyInfoSuccessfulNetworkingOutput(myInfo: RequestMyInfo, rSave: ResponseSaveMyInfo) {
        this.saveMyInfoOutput?.repoSaveMyInfoSuccessfulOutput(myInfo, rSave)
    }

    override fun saveMyInfoFailureNetworkingOutput(code: Int, message: String?) {
        this.saveMyInfoOutput?.repoSaveMyInfoFailureFailureOutput(code, message)
    }

    /**
     * The fetched ResponseMyInfo is forwarded as it is, with no mapping done in this layer.
     */
    override fun getMyInfoSuccessfulNetworkingOutput(data: ResponseMyInfo) {
        this.getMyInfoOutput?.repoGetMyInfoSuccessfulOutput(data)
    }

    override fun getMyInfoFailureNetworkingOutput(code: Int, message: String?) {
        this.getMyInfoOutput?.repoGetMyInfoFailureOutput(code, message)
    }

}
