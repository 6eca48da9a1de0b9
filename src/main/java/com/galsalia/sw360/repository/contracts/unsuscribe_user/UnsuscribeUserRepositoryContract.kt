/*
 * Wraps the unsuscribe networking call at repository level. Assign saveUnsuscribeUserOutput, then
 * call repoSaveUnsuscribeUser, and the outcome arrives on that output rather than as a return
 * value.
 */
package com.galsalia.sw360.repository.contracts.unsuscribe_user

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser

interface UnsuscribeUserRepositoryContract {

    interface Input {
        var saveUnsuscribeUserOutput: SaveUnsuscribeUserOutput?
        fun repoSaveUnsuscribeUser(userData: RequestUnsuscribeUser)
    }

    interface SaveUnsuscribeUserOutput {
        fun repoSaveUnsuscribeUserSuccessfulOutput()
        fun repoSaveUnsuscribeUserFailureOutput(code: Int, message: String?)
    }
}
