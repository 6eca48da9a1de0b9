/*
 * Defines the sede detail screen as a view, a fragment presenter and an interactor pair. The
 * presenter keeps a SedeInfoFragment and a SedeEntity, and calls InteractorInput to validate a
 * phone number or fetch sede ids for an organization. The interactor answers through
 * InteractorOutput with success, failure or isOnlineFailure callbacks. hideCallButton is declared
 * on both InteractorOutput and View with the same signature.
 */
package com.galsalia.sw360.contract.sede

import android.content.Context

import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.sede.SedeInfoFragment

interface SedeInfoContract {

    interface View: BaseView {
        val fragmentContext: Context?

        fun stopSpinner()

        fun showSpinner()

        fun loadInfo(item: ResponseSede)

        fun hideCallButton()
    }

    interface FragmentPresenter {

        var fragment: SedeInfoFragment?

        var sedeEntity: SedeEntity?

        fun getSedeId()

        fun goSetSchedule()

        fun callSede()

        fun goArrivedMap()

        fun goRateUs()

    }

    interface InteractorInput {

        /**
         * Nullable, so the interactor has no receiver for its results until this is assigned.
         */
        var interactorOutput: InteractorOutput?

        fun phoneNumberValidate(phoneNumber: String?)

        /**
         * Needs a Context as well as the organization id, and its result comes back as a list of
         * ResponseSedeId through getMySedeIdSuccessful, or through one of the failure callbacks.
         */
        fun getMySedeId(context: Context, idOrganization: Int)
    }

    interface InteractorOutput {

        fun updatePhoneSede(phoneNumber: String)

        fun isOnlineFailure()

        fun getMySedeIdSuccessful(data: List<ResponseSedeId>)

        fun getMySedeIdFailure(title: Any, message: Any)

        fun hideCallButton()
    }
}
