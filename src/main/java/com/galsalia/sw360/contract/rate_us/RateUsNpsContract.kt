/*
 * Describes the NPS step of rating. The presenter's nextStep has no arguments, and the interactor
 * sends the whole RateUsEntity with a Context. On success nothing comes back; on failure a title
 * and message, or the offline signal.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.rate_us.RateUsNpsFragment

interface RateUsNpsContract {
    interface View : BaseView {
        /**
         * A val property, where most sibling contracts use getFragmentContext().
         */
        val fragmentContext: Context
        fun showSpinner()
        fun stopSpinner()
    }

    interface FragmentPresenter {
        var fragment: RateUsNpsFragment?
        var rateUs: RateUsEntity?
        fun nextStep()
    }

    interface InteractorInput {
        fun getInteractorOutput(): InteractorOutput?
        fun setInteractorOutput(interactorOutput: InteractorOutput?)
        /**
         * Sends the whole entity, not just the score.
         */
        fun insertRateUs(data: RateUsEntity, context: Context)
    }

    interface InteractorOutput {
        /**
         * Success has no payload, so the presenter gets no data back from the insert.
         */
        fun insertRateUsSuccessful()
        fun insertRateUsFailure(title: Any, message: Any)
        fun isOnlineFailure()
    }
}
