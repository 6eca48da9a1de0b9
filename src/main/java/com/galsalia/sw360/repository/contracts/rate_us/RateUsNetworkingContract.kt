/*
 * Declares the networking boundary for the rate-us feature: an input side that starts five server
 * operations, and an output side that receives their results. Each input call returns nothing, so
 * every result comes back through one success or failure method on networkingOutput. That output
 * must be set before a call for the result to be received. Failures carry an Int code and a
 * nullable message.
 */
package com.galsalia.sw360.repository.contracts.rate_us

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestRateUs
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking

interface RateUsNetworkingContract {

    interface NetworkingInput {
        /**
         * This is the single receiver for all five operations' results and the only path back to
         * the caller.
         */
        var networkingOutput: NetworkingOutput?
        fun getQuestions()
        fun getQuestionsSede()
        fun insertRateUs(data:RequestRateUs)
        fun getCities()
        fun getSedes()
    }

    interface NetworkingOutput {
        fun getQuestionsSuccessfulNetworkingOutput(documents: List<ResponseQuestion>)
        fun getQuestionsFailureNetworkingOutput(errorCode:Int, errorMessage:String?)
        fun getQuestionsSedesSuccessfulNetworkingOutput(documents: List<ResponseFilterQuestion>)
        fun getQuestionsSedesFailureNetworkingOutput(errorCode:Int, errorMessage:String?)
        fun insertRateUsSuccessfulNetworkingOutput()
        fun insertRateUsFailureNetworkingOutput(errorCode:Int, errorMessage:String?)
        fun getCitiesSuccessfulNetworkingOutput(data:List<ResponseCityXtracking>)
        fun getCitiesFailureNetworkingOutput(errorCode: Int, errorMessage:String?)
        fun getSedesSuccessfulNetworkingOutput(data: List<ResponseSedeXtracking>)
        fun getSedesFailureNetworkingOutput(errorCode: Int, errorMessage: String?)
    }
}
