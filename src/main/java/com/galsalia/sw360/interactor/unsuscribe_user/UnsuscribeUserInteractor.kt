/*
 * Passes a user's unsubscribe request from the presenter to the repository and reports the outcome
 * back. It sets itself as the repository's save output during construction. Success and failure
 * then come back through the two repoSaveUnsuscribeUser callbacks. Those callbacks do nothing
 * while interactorOutput is null.
 */
package com.galsalia.sw360.interactor.unsuscribe_user

import com.galsalia.sw360.contract.unsuscribe_user.UnsuscribeUserContract
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser

import javax.inject.Inject

class UnsuscribeUserInteractor @Inject constructor(private val repoUnsuscribeUser: UnsuscribeUserRepositoryContract.Input) :
    UnsuscribeUserContract.InteractorInput,
    UnsuscribeUserRepositoryContract.SaveUnsuscribeUserOutput {

    //region IMPLEMENTATION INTERACTOR INPUT
    override var interactorOutput: UnsuscribeUserContract.InteractorOutput? = null
    //endregion

    init {
        //SUCRIBE TO REPOSITORY
        repoUnsuscribeUser.saveUnsuscribeUserOutput = this
    }

    //region RECIBE DATA FROM PRESENTER
    override fun saveUnsuscribeUser(data: RequestUnsuscribeUser) {
        // No connectivity check is made here, so network problems surface only through the failure
        // callback.
        repoUnsuscribeUser.repoSaveUnsuscribeUser(data)
    }
    //endregion

    //region RECIBE DATA FROM REPOSITORY
    override fun repoSaveUnsuscribeUserSuccessfulOutput() {
        interactorOutput?.saveUnsuscribeUserSuccessful()
    }

    override fun repoSaveUnsuscribeUserFailureOutput(errorCode: Int, body: String?) {
        // Unlike the sede interactors, the raw error code is passed on without a title or message,
        // and the response body is dropped.
        interactorOutput?.saveUnsuscribeUserFailure(errorCode)
    }
    //endregion
}
