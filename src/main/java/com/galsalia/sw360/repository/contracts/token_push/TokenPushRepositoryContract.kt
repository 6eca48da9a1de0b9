/*
 * Declares the repository for push tokens, combining three server calls with local storage of
 * notification data. Each operation has its own nullable output property, assigned before the
 * matching repo call, and results come back through that output's success or failure method.
 * Server failures keep the code and message, while the local-data outputs report failure with no
 * detail. Saving is overloaded for NotificationAppFMS and SesedToken, and both overloads answer on
 * the same RepoSaveLocalDataOutput.
 */
package com.galsalia.sw360.repository.contracts.token_push

import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.SesedToken
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser

interface TokenPushRepositoryContract {

    interface Input {
        var repoGetLocalDataOutput: RepoGetLocalDataOutput?
        var repoSaveLocalDataOutput: RepoSaveLocalDataOutput?
        var repoRegisterDeviceOnServerOutput: RepoRegisterDeviceOnServerOutput?
        var repoDeleteTokenFromUserOutput: RepoDeleteTokenFromUserOutput?
        var repoRegisterTokenFromUserOutput: RepoRegisterTokenFromUserOutput?

        fun repoRegisterDeviceOnServer(request:RequestTokenPush)
        fun repoDeleteTokenFromUser(request:RequestTokenPushByUser)
        fun repoRegisterTokenFromUser(request:RequestTokenPushByUser)


        fun repoGetLocalData()
        fun repoSaveLocalData(data: NotificationAppFMS)
        fun repoSaveLocalData(data: SesedToken)
    }

    interface RepoRegisterDeviceOnServerOutput {
        fun repoRegisterDeviceOnServerSuccessfulOutput(isSuccessful:Boolean)
        fun repoRegisterDeviceOnServerFailureOutput(code: Int, message: String?)
    }
    interface RepoDeleteTokenFromUserOutput {
        fun repoDeleteTokenFromUserSuccessfulOutput(isSuccessful: Boolean)
        fun repoDeleteTokenFromUserFailureOutput(code: Int, message: String?)
    }
    interface RepoRegisterTokenFromUserOutput {
        fun repoRegisterTokenFromUserSuccessfulOutput(isSuccessful: Boolean)
        fun repoRegisterTokenFromUserFailureOutput(code: Int, message: String?)
    }

    interface RepoSaveLocalDataOutput {
        fun repoSaveLocalDataSuccessfulOutput()
        fun repoSaveLocalDataFailureOutput()
    }

    interface RepoGetLocalDataOutput {
        /**
         * Reading succeeds only with a NotificationAppFMS, since no read for SesedToken is
         * declared here.
         */
        fun repoGetLocalDataSuccessfulOutput(data: NotificationAppFMS)
        fun repoGetLocalDataFailureOutput()
    }
}
