/*
 * Defines the poll step. The view shows a spinner and lists ResponseQuestion items, and the
 * presenter's nextStep takes the answered items. The interactor has four requests, for questions,
 * sedes, cities and sede questions, and each has its own Successful and Failure callback.
 * getQuestions and getCity need a Context, while getSedes and getQuestionsSedes do not. Sede
 * questions come back as ResponseFilterQuestion rather than ResponseQuestion.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.rate_us.RateUsPollFragment

interface RateUsPollContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        fun showSpinner()
        fun stopSpinner()
        fun loadAdapterRateUsPoll(dat: List<ResponseQuestion>)
    }

    interface FragmentPresenter {
        var fragment: RateUsPollFragment?
        var rateUs: RateUsEntity?
        fun nextStep(items: List<ResponseQuestion>?)
    }

    interface InteractorInput {
        /**
         * Output access is through explicit methods, and the output may be null.
         */
        fun getInteractorOutput(): InteractorOutput?
        fun setInteractorOutput(interactorOutput: InteractorOutput?)
        fun getQuestions(context: Context)
        fun getSedes()
        fun getCity(context: Context)
        /**
         * Takes no Context, unlike getQuestions.
         */
        fun getQuestionsSedes()
    }

    interface InteractorOutput {
        fun getQuestionsSuccessful(data: List<ResponseQuestion>)
        fun getQuestionsFailure(title: Any, message: Any)
        fun getSedesSuccessful(dat: List<ResponseSedeXtracking>)
        fun getSedesFailure(title: Any, message: Any)
        fun getCitySuccessful(dat: List<ResponseCityXtracking>)
        fun getCityFailure(title: Any, message: Any)
        /**
         * The item type differs from getQuestionsSuccessful, so the two results cannot share
         * handling without conversion.
         */
        fun getQuestionsSedesSuccessful(data: List<ResponseFilterQuestion>)
        fun getQuestionsSedesFailure(title: Any, message: Any)
        /**
         * Shared by all four requests and carries no message.
         */
        fun isOnlineFailure()
    }
}
