/*
 * Defines the first rate us screen. The view shows a list of RateUsExperiencieEntity items, and
 * the presenter picks the next step with an Int. A single interactor request fetches questions
 * with a Context and returns them as ResponseQuestion items, a title and message, or an offline
 * signal.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.entity.RateUsExperiencieEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.rate_us.RateUsMainFragment

interface RateUsMainContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun loadAdapterRateUsExperiece(dat: List<RateUsExperiencieEntity>)
    }

    interface FragmentPresenter {
        /**
         * Both properties are nullable and mutable.
         */
        var fragment: RateUsMainFragment?
        var rateUs: RateUsEntity?
        fun nextStep(type: Int)
    }

    interface InteractorInput {
        /**
         * Written as explicit getter and setter methods, so it is not a property.
         */
        fun getInteractorOutput(): InteractorOutput?
        fun setInteractorOutput(interactorOutput: InteractorOutput?)
        fun getQuestions(context: Context)
    }

    interface InteractorOutput {
        fun getQuestionsSuccessful(data: List<ResponseQuestion>)
        fun getQuestionsFailure(title: Any, message: Any)
        /**
         * Reported separately from getQuestionsFailure and carries no message.
         */
        fun isOnlineFailure()
    }
}
