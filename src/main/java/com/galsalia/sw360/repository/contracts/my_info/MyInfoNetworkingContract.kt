package com.galsalia.sw360.repository.contracts.my_info

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo

/**MyInfoNetworkingContract defines the requests of the networking
 * layer for the user's data and the callbacks with their results. **/
interface MyInfoNetworkingContract {

    /**NetworkingInput interface starts the user data requests. **/
    interface NetworkingInput {

        /** Receives the results of the requests. **/
        var networkingOutput: NetworkingOutput?

        fun getMyInfo(uid: String)

        /**
         * The whole RequestMyInfo is sent and is handed back with the save result.
         */
        fun saveMyInfo(clientData: RequestMyInfo)

    }


    /**NetworkingOutput interface receives the successful or failed
     * result of each request.
     */
    interface NetworkingOutput{

        /**
         * Reading returns ResponseMyInfo, a different model from the RequestMyInfo used to save.
         */
        fun getMyInfoSuccessfulNetworkingOutput(data: ResponseMyInfo)

        fun getMyInfoFailureNetworkingOutput(code: Int, message: String?)

        /**
         * On success both the myInfo that was sent and the server's rSave are passed on.
         */
        fun saveMyInfoSuccessfulNetworkingOutput(myInfo: RequestMyInfo, rSave: ResponseSaveMyInfo)

        fun saveMyInfoFailureNetworkingOutput(code: Int, message: String?)

    }

}
