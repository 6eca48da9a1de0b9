package com.galsalia.sw360.repository.contracts.my_info

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo

/**MyInfoRepositoryContract defines the repository requests for the
 * user's data and the outputs that receive their results. **/
interface MyInfoRepositoryContract {

    /**Input interface starts the user data requests of the repository. **/
    interface Input{

        /** Outputs that receive the result of each request **/
        var getMyInfoOutput: GetMyInfoOutput?

        var saveMyInfoOutput: SaveMyInfoOutput?

        fun repoGetMyInfo(uid: String)

        /**
         * Saving sends the full RequestMyInfo, which is returned to
         * repoSaveMyInfoSuccessfulOutput.
         */
        fun repoSaveMyInfo(clientData: RequestMyInfo)

    }

    /**Output interfaces receive the successful or failed result of each request.
     */
    interface GetMyInfoOutput{
        /**
         * Data read is a ResponseMyInfo, not the RequestMyInfo type used when saving.
         */
        fun repoGetMyInfoSuccessfulOutput(data: ResponseMyInfo)

        fun repoGetMyInfoFailureOutput(code: Int, message: String?)
    }

    interface SaveMyInfoOutput{
        /**
         * Both myInfo and rSave are always supplied.
         */
        fun repoSaveMyInfoSuccessfulOutput(myInfo: RequestMyInfo, rSave: ResponseSaveMyInfo)

        /**
         * Save failures carry an Int code and a message instead of an exception.
         */
        fun repoSaveMyInfoFailureFailureOutput(code: Int, message: String?)
    }

}
