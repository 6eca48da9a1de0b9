/*
 * Contract for the unsuscribe user flow. The presenter is tied to an UnsuscribeUserActivity and
 * starts with load, and the interactor saves a RequestUnsuscribeUser. The outcome comes back
 * through InteractorOutput as a success, a failure carrying an Int error code, or isOnlineFailure.
 */
package com.galsalia.sw360.contract.unsuscribe_user

import android.content.Context

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity

interface UnsuscribeUserContract {

    interface View: BaseView {
        fun getContext(): Context?

        fun showSpinner()

        fun stopSpinner()
    }

    interface Presenter{

        var activity: UnsuscribeUserActivity?

        fun load()
    }

    interface InteractorInput {

        var interactorOutput: InteractorOutput?

        fun saveUnsuscribeUser(entity: RequestUnsuscribeUser)

    }

    interface InteractorOutput {

        fun saveUnsuscribeUserSuccessful()

        /**
         * Carries only an Int error code, not the title and message pair that the failure
         * callbacks of the other contracts pass.
         */
        fun saveUnsuscribeUserFailure(errorCode: Int)

        fun isOnlineFailure()
    }
}
